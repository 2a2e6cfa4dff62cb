/*
 * Lets a list row's click join point reach the handler inside the adapter's anonymous click
 * listener. It looks the handler up by name on the target's runtime class and passes the first
 * argument as the View.
 */
package com.eltara.courier.geofence;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.reflect.Method;

public class LandAroundListSearchActivity$LandAdapter$1$Invoke07f48938d99aa5813463a0a7be25aa81 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        // 匿名内部类无法在源码中直接引用，通过反射调用其处理方法
        try {
            Method declaredMethod = target.getClass().getDeclaredMethod("onClick$$b756d2f9790c1e066fa9441335b8c85c$$AndroidAOP", android.view.View.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(target, args[0]);
        } catch (Exception e) {
            // Lookup or access failures, and an exception thrown by the handler itself (arriving
            // wrapped), all surface as a RuntimeException.
            throw new RuntimeException(e);
        }
        return null;
    }
}
