/*
 * Adapts the join point's generic call to FunctionGuideFragment by casting the target, unboxing
 * args[0] and calling its final onHiddenChanged body.
 */
package com.eltara.courier.splash;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FunctionGuideFragment$Invoke4ef2740f3a42084f6abeff3bd50fd413 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((FunctionGuideFragment)target).onHiddenChanged$$4e32eb003960a12e3e6e0e67d057cf37$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
