/*
 * Connects the join point to DispatchActivity's resume body. It ignores args and returns null
 * because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DispatchActivity$Invokee3af3c2494e0c3a30d4c2e297020e0f3 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((DispatchActivity) target).onResume$$69ea6c994a852d34d2d0cb6cf8a68e44$$AndroidAOP();
        return null;
    }
}
