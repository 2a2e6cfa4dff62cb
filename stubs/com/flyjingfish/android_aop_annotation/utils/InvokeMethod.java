// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.utils.InvokeMethod
// (the woven "$Invoke" classes implement it to run a method's moved body).
package com.flyjingfish.android_aop_annotation.utils;

public interface InvokeMethod {
    /**
     * Runs the original body on {@code target} (null for static bodies) with {@code args}
     * (null when the method has no parameters).
     */
    Object invoke(Object target, Object[] args);
}
