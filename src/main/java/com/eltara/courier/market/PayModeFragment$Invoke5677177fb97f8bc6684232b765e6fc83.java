/*
 * Bridges the visibility-hint join point to PayModeFragment, unboxing args[0] via
 * Conversions.booleanValue and returning null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayModeFragment$Invoke5677177fb97f8bc6684232b765e6fc83 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayModeFragment) target).setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
