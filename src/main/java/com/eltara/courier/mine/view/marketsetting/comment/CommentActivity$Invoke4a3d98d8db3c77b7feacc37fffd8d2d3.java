/*
 * Lets an AndroidAOP join point run CommentActivity's onResume wrapper, which calls
 * super.onResume. It casts the target to CommentActivity and returns null because the method is
 * void.
 */
package com.eltara.courier.mine.view.marketsetting.comment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CommentActivity$Invoke4a3d98d8db3c77b7feacc37fffd8d2d3 implements InvokeMethod {
    
    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((com.eltara.courier.mine.view.marketsetting.comment.CommentActivity) targetObject).onResume$$540967844d766fa182d3df1cf628ad8f$$AndroidAOP();
        return null;
    }
}
