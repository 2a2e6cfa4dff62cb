/*
 * Turns an InvokeMethod call into a direct call: the target is cast to ReceiveFragment$21,
 * params[0] to View, and the onClick method runs.
 */
package com.eltara.courier.receive;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiveFragment$21$Invoke4a403fa3b1027d3d57964dfc1e95f48a implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] params) {
                ((ReceiveFragment$21)object).onClick$$ac2497830912ccdcdae7bd4d86ac5795$$AndroidAOP(((View)params[0]));
        // The handler's result is not passed on; callers always get null.
        return null;
    }
}
