/*
 * Adapts the join point's generic call by casting the target to FunctionGuideFragment and calling
 * its final onResume body.
 */
package com.eltara.courier.splash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FunctionGuideFragment$Invoke5aeeeed68b3b895d5ec632faebad47be implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((FunctionGuideFragment)target).onResume$$f4e7d30f8f7f6a45a3d2b8aa1eb9a404$$AndroidAOP();
        return null;
    }
}
