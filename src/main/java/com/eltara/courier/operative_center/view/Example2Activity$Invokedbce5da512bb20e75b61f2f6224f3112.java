/*
 * Connects the join point to Example2Activity's resume body. It ignores args and returns null
 * because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Example2Activity$Invokedbce5da512bb20e75b61f2f6224f3112 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((Example2Activity) target).onResume$$dae4ca07f57efa324d7d87724c4b4b21$$AndroidAOP();
        return null;
    }
}
