/*
 * Invoker that the view's click join point calls to run the real handler. It casts the target to
 * GetOrderInfoView and the first argument to View, and returns null because the handler is void.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetOrderInfoView$Invokefec8884a4d3b87046e0b73d5bd150ce4 implements InvokeMethod {
    @Override
    public Object invoke(Object __aop_this, Object[] args) {
        ((GetOrderInfoView) __aop_this).onClick$$06b37fed372992e5ec1cce0ea95c3ca8$$AndroidAOP((View) args[0]);
        return null;
    }
}
