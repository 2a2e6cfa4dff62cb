/*
 * Runs NoExpressNumberFragment's onHiddenChanged body for a join point: it casts the target,
 * unboxes args[0] with Conversions.booleanValue, calls the $$AndroidAOP method and returns null.
 */
package com.eltara.courier.mainlist;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NoExpressNumberFragment$Invoke9dd048eac62477b2673fcf316d9abc52 implements InvokeMethod {

    @Override
    public Object invoke(Object o, Object[] args) {

        ((NoExpressNumberFragment) o).onHiddenChanged$$5f31d1196a804d3cc3a9555b8487c9ea$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
