/*
 * Adapts a call to the onClick body of CourierLocationMapActivity for its AOP join point: invoke
 * casts the target and the first argument to a View, runs that body and returns null.
 */
package com.eltara.courier.geofence;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// >>>> AUTO CODE
// 注意，以下代码为自动生成的，请勿随意改动，否则可能导致意想不到的异常

// 这个类调用onClick(android.view.View)方法
public class CourierLocationMapActivity$Invoke407c5388eb428eacf016d5eda924c793 implements InvokeMethod {
    @Override
    public Object invoke(Object that, Object[] args) {
        ((CourierLocationMapActivity) that).onClick$$bc1c69fd67780df432fc03f1ddf220b4$$AndroidAOP((android.view.View) args[0]);
        return null;
    }
}
// <<<< AUTO CODE
