package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WeightAdjustView$1$Invoke1717951266a38914a57c690992b16aad implements InvokeMethod {

    /**
     * Expects obj as the decrease listener and methodArgs[0] as the clicked View; returns null.
     */
    @Override
    public Object invoke(Object obj, Object[] methodArgs) {
        ((WeightAdjustView$1) obj).onClick$$8246f061a3a2b5aae13d2e21d3000167$$AndroidAOP((View) methodArgs[0]);
        return null;
    }

}
