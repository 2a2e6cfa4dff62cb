/*
 * Bridges the FlowStateFragment onResume join point to its resume body, which calls the
 * superclass; it ignores the arguments and returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FlowStateFragment$Invokeb09305b8a7fa51dd75dc8d91074fa1d8 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((FlowStateFragment) obj).onResume$$b281d97bcfcf7dabb0b4ec592dc3e5e6$$AndroidAOP();
        return null;
    }
}
