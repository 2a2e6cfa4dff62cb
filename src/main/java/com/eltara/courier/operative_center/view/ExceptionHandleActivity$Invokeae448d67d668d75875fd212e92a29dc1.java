/*
 * Connects the join point to ExceptionHandleActivity's resume body. It ignores args and returns
 * null because that body is void.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExceptionHandleActivity$Invokeae448d67d668d75875fd212e92a29dc1 implements InvokeMethod {
    public Object invoke(Object target, final Object[] args) {
        ((ExceptionHandleActivity) target).onResume$$02a76e9319e2b4d5c71bdf1c10346156$$AndroidAOP();
        return null;
    }
}
