/*
 * Bridges the onHiddenChanged join point to the fragment's body method, unboxing the first
 * argument as the hidden flag; it returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FlowStateFragment$Invokecd7dc81303f842fc2d3ef54ff5e12d7e implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((FlowStateFragment) obj).onHiddenChanged$$9f511da9cc10b6fff8ab952b4334eb17$$AndroidAOP(Conversions.booleanValue(objArr[0]));
        return null;
    }
}
