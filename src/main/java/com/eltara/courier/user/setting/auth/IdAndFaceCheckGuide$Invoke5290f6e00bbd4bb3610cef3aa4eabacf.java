/*
 * Lets the AndroidAOP join point run IdAndFaceCheckGuide's original onResume body: invoke casts
 * the target, calls it with no arguments and returns null.
 */
package com.eltara.courier.user.setting.auth;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IdAndFaceCheckGuide$Invoke5290f6e00bbd4bb3610cef3aa4eabacf implements InvokeMethod {

    public IdAndFaceCheckGuide$Invoke5290f6e00bbd4bb3610cef3aa4eabacf() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((IdAndFaceCheckGuide) target).onResume$$804c2223fac34769c469c2811329b004$$AndroidAOP();
        return null;
    }
}
