/*
 * Invoker for the onResume join point: it casts the target to AvailableComFragment, calls the
 * reload-on-return body, ignores args and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AvailableComFragment$Invokecaafc9fed9bc893b0cd6b69ad1a19574 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AvailableComFragment) obj).onResume$$80dd28a5d8c9279d28f279b7a4e7d58d$$AndroidAOP();
        return null;
    }
}
