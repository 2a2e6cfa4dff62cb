/*
 * Connects the join point to Example1Activity's resume body. It ignores args and returns null
 * because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Example1Activity$Invokeb8745a1739a243a427cebda3d51aaf4f implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((Example1Activity) target).onResume$$2c2eb23747a5f5de1118d2a22644d05a$$AndroidAOP();
        return null;
    }
}
