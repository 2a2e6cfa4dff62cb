/*
 * Lets the AOP join point run a click handler: it casts joinPoint to UnPayOrderDetailFragment$12
 * and calls that class's AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$12$Invokec0efee2de8f9366e3649497e32bd48c8 implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment$12) joinPoint).onClick$$d12c2fe2024e4c60a950212327f7479d$$AndroidAOP((View) args[0]);
        return null;
    }
}
