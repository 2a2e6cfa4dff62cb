/*
 * Lets the AOP join point run a click handler: it casts joinPoint to UnPayOrderDetailFragment$16
 * and calls that class's AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$16$Invoke47e2c401678817911b614693cded1a76 implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment$16) joinPoint).onClick$$86f8ffb29680ecb6550e3a6653fd90ad$$AndroidAOP((View) args[0]);
        return null;
    }
}
