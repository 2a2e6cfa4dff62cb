/*
 * Adapts a call to the onResume body of CourierLocationMapActivity for its AOP join point: invoke
 * casts the target, uses no arguments, runs that body and returns null.
 */
package com.eltara.courier.geofence;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// >>>> AUTO CODE
// 注意，以下代码为自动生成的，请勿随意改动，否则可能导致意想不到的异常

// 这个类调用onResume()方法
public class CourierLocationMapActivity$Invokeb62d7e0d66970925100f100e861c0550 implements InvokeMethod {
    @Override
    public Object invoke(Object that, Object[] args) {
        ((CourierLocationMapActivity) that).onResume$$9f5da6cde94133e5b0f66971f259525f$$AndroidAOP();
        return null;
    }
}
// <<<< AUTO CODE
