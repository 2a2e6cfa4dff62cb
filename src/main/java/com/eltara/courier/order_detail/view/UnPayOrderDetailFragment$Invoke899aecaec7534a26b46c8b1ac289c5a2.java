/*
 * Lets the AOP join point run a click body: it casts joinPoint to UnPayOrderDetailFragment and
 * calls its _lambda$passEventToPresenter$2 AndroidAOP method with args[0] as a View.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$Invoke899aecaec7534a26b46c8b1ac289c5a2 implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment) joinPoint)._lambda$passEventToPresenter$2$$4179f70bfff5d36593f51acb55fbf0e6$$AndroidAOP((View) args[0]);
        return null;
    }
}
