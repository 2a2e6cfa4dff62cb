// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.base.MatchClassMethod
// (an aspect matched to methods by class/method name).
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

public interface MatchClassMethod {
    /** Called instead of the method named {@code methodName}; {@code joinPoint.proceed()} runs it. */
    Object invoke(ProceedJoinPoint joinPoint, String methodName);
}
