/*
 * Invoker for the onResume join point: casts the target to StopCustomersPage and runs its AOP body
 * method; it ignores args and returns null.
 */
package com.eltara.courier.mine.view.month.v2;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class StopCustomersPage$Invoke7bc9d3319961ad534b431512ad116db6 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((StopCustomersPage)target).onResume$$94b1b079481d192339f4f9639e58e15d$$AndroidAOP();
        return null;
    }
}
