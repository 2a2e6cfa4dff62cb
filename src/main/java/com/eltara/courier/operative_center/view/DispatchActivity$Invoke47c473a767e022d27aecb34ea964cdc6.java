/*
 * Connects the join point to DispatchActivity's click body. It casts target, passes args[0] as the
 * View, and returns null because the body is void.
 */
package com.eltara.courier.operative_center.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DispatchActivity$Invoke47c473a767e022d27aecb34ea964cdc6 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((DispatchActivity) target).onClick$$d0af97dedb577e809204a3872904e63b$$AndroidAOP((View) args[0]);
        return null;
    }
}
