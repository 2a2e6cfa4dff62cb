/*
 * Lets the back button's AndroidAOP join point call CommentActivity's back handler, which finishes
 * the activity. It casts the target and passes args[0] on as the clicked View, then returns null.
 */
package com.eltara.courier.mine.view.marketsetting.comment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CommentActivity$Invokea7970263467f04afb21327a0c0cb5269 implements InvokeMethod {
    
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((com.eltara.courier.mine.view.marketsetting.comment.CommentActivity) targetObject)._lambda$initView$0$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP((View) args[0]);
        return null;
    }
}
