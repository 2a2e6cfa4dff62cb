/*
 * Bridges the resume join point to PayModeFragment's onResume body, ignoring args and returning
 * null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayModeFragment$Invoke0cf5b2b238458f81dbcb4aaa7cc27bfb implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayModeFragment) target).onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOP();
        return null;
    }
}
