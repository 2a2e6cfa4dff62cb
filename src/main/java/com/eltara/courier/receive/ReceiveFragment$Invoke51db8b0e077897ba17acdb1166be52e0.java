/*
 * Casts the target to ReceiveFragment and params[0] to View, then runs the initBatchEyeView lambda
 * method; a non-View first parameter throws ClassCastException.
 */
package com.eltara.courier.receive;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiveFragment$Invoke51db8b0e077897ba17acdb1166be52e0 implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] params) {
    ((ReceiveFragment)object)._lambda$initBatchEyeView$12$$c5f9636f33da011a8b4dd11872783901$$AndroidAOP(((View)params[0]));
    return null;
    }
}
