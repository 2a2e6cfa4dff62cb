/*
 * Lets the AOP join point run a click handler: it casts joinPoint to UnPayOrderDetailFragment$7
 * and calls that class's AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$7$Invokecface0b1198e637f773355112a65c0bd implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment$7) joinPoint).onClick$$f82ec5569a9833e5a0d3f7e4e2499234$$AndroidAOP((View) args[0]);
        return null;
    }
}
