/*
 * Bridges the hidden-state join point to PayModeFragment, unboxing args[0] via
 * Conversions.booleanValue; returns null as the target is void.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayModeFragment$Invoke4c18b21f630396e485879d04d69b1377 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayModeFragment) target).onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
