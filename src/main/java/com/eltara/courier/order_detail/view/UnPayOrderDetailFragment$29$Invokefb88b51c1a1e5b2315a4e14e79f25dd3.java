/*
 * Lets the AOP join point run a click handler: it casts joinPoint to UnPayOrderDetailFragment$29
 * and calls that class's AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$29$Invokefb88b51c1a1e5b2315a4e14e79f25dd3 implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment$29) joinPoint).onClick$$b37dab78794e5c86315c635539855a48$$AndroidAOP((View) args[0]);
        return null;
    }
}
