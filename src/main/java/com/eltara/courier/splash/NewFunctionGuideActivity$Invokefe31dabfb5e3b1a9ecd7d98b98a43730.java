/*
 * Adapts the join point's generic call by casting the target to NewFunctionGuideActivity and
 * calling its final onResume body.
 */
package com.eltara.courier.splash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NewFunctionGuideActivity$Invokefe31dabfb5e3b1a9ecd7d98b98a43730 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((NewFunctionGuideActivity)target).onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOP();
        return null;
    }
}
