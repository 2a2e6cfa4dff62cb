/*
 * Bridges the FlowStateFragment setUserVisibleHint join point to its body method, unboxing the
 * first argument to a boolean and returning null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FlowStateFragment$Invoke40500a31710595dfff5360364dbcecaa implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((FlowStateFragment) obj).setUserVisibleHint$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP(Conversions.booleanValue(objArr[0]));
        return null;
    }
}
