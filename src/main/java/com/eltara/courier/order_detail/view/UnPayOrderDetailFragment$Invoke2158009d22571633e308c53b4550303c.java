/*
 * Casts joinPoint to UnPayOrderDetailFragment and calls its AndroidAOP onHiddenChanged method,
 * unboxing args[0] with Conversions.booleanValue. Null is returned because nothing is passed back
 * to the join point.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$Invoke2158009d22571633e308c53b4550303c implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment) joinPoint).onHiddenChanged$$d37274c2906f6c8d8480c30c09316b73$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
