/*
 * Bridges the onResume join point of MyFansActivity to its kept body: invoke casts the target,
 * ignores args and returns null for the void method.
 */
package com.eltara.courier.mine.view.fans;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyFansActivity$Invoke39ebc710ce931e36edba7f40712322c2
        implements
            InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MyFansActivity) target).onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOP();
        return null;
    }
}
