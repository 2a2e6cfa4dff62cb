package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the page's onResume body for its join point; it takes no arguments and always returns null.
 */
public class UnPayOrderDetailWithTransPage$Invoke2fb4a39d653fbdb3d1f0e8bfa776681d implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailWithTransPage) joinPoint).onResume$$5183314383f9e6df1dc24a1e92ab560b$$AndroidAOP();
        return null;
    }
}
