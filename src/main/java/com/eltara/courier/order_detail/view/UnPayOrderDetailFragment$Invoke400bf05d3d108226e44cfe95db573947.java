/*
 * Lets the AOP join point run the fragment's own click handler: it casts joinPoint to
 * UnPayOrderDetailFragment and calls its AndroidAOP onClick method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$Invoke400bf05d3d108226e44cfe95db573947 implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment) joinPoint).onClick$$4179f70bfff5d36593f51acb55fbf0e6$$AndroidAOP((View) args[0]);
        return null;
    }
}
