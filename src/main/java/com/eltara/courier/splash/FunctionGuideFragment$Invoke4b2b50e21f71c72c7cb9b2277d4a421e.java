/*
 * Adapts the join point's generic call to FunctionGuideFragment by casting the target, unboxing
 * args[0] and calling its final setUserVisibleHint body.
 */
package com.eltara.courier.splash;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FunctionGuideFragment$Invoke4b2b50e21f71c72c7cb9b2277d4a421e implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((FunctionGuideFragment)target).setUserVisibleHint$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
