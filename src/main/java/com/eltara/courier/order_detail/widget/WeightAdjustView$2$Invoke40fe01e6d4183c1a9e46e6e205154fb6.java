package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WeightAdjustView$2$Invoke40fe01e6d4183c1a9e46e6e205154fb6 implements InvokeMethod {

    /**
     * Expects obj as the increase listener and methodArgs[0] as the clicked View; returns null.
     */
    @Override
    public Object invoke(Object obj, Object[] methodArgs) {
        ((WeightAdjustView$2) obj).onClick$$faae7118326adddd959449b2f39bee3e$$AndroidAOP((View) methodArgs[0]);
        return null;
    }

}
