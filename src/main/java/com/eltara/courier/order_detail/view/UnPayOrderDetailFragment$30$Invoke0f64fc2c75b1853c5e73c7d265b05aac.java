/*
 * Lets the AOP join point run a click handler: it casts joinPoint to UnPayOrderDetailFragment$30
 * and calls that class's AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$30$Invoke0f64fc2c75b1853c5e73c7d265b05aac implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment$30) joinPoint).onClick$$60f9ce8d49e7ac6f4ce2ad5da887af4b$$AndroidAOP((View) args[0]);
        return null;
    }
}
