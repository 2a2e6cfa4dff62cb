/*
 * Lets the right top-bar button's AndroidAOP join point call CommentActivity's filter handler. It
 * casts the target and passes args[0] on as the clicked View, then returns null because the
 * handler is void.
 */
package com.eltara.courier.mine.view.marketsetting.comment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CommentActivity$Invoke679895bc5ca44dcbccc2d6e59c7199e4 implements InvokeMethod {
    
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((com.eltara.courier.mine.view.marketsetting.comment.CommentActivity) targetObject)._lambda$initView$1$$dd6d44e71b0d6c371b80f06cf1ea6e9a$$AndroidAOP((View) args[0]);
        return null;
    }
}
