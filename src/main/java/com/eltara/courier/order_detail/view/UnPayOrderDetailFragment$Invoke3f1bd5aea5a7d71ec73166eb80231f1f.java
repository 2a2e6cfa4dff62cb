/*
 * Casts joinPoint to UnPayOrderDetailFragment and calls its AndroidAOP setUserVisibleHint method,
 * unboxing args[0] with Conversions.booleanValue. Null is returned because nothing is passed back
 * to the join point.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class UnPayOrderDetailFragment$Invoke3f1bd5aea5a7d71ec73166eb80231f1f implements InvokeMethod {
    @Override
    public Object  invoke(Object joinPoint,
                          Object[] args) {
         ((UnPayOrderDetailFragment) joinPoint).setUserVisibleHint$$d37274c2906f6c8d8480c30c09316b73$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
