/*
 * Calls the onClick method of a ReceiveFragment target with params[0] cast to View, then returns
 * null.
 */
package com.eltara.courier.receive;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiveFragment$Invoke683d7a72557c5ca73ab6e4c3b6835b64 implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] params) {
    ((ReceiveFragment)object).onClick$$c5f9636f33da011a8b4dd11872783901$$AndroidAOP(((View)params[0]));
    return null;
    }
}
