/*
 * Forwards an InvokeMethod call to the dealGuideStepFooter lambda method on a ReceiveFragment,
 * with params[0] as its View, and returns null.
 */
package com.eltara.courier.receive;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiveFragment$Invoke9625ab8c3255b4f4078fd29881005ce2 implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] params) {
    ((ReceiveFragment)object)._lambda$dealGuideStepFooter$7$$c5f9636f33da011a8b4dd11872783901$$AndroidAOP(((View)params[0]));
    return null;
    }
}
