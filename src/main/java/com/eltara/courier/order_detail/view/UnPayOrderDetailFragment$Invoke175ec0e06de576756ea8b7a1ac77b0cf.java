/*
 * Lets the AOP join point run the fragment's resume logic: it casts joinPoint to
 * UnPayOrderDetailFragment and calls its AndroidAOP onResume method, ignoring args.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$Invoke175ec0e06de576756ea8b7a1ac77b0cf implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment) joinPoint).onResume$$f708d2a62b33ace4feafa9f769b3a0d6$$AndroidAOP();
        return null;
    }
}
