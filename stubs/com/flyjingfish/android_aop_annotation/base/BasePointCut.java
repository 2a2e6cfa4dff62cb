// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.base.BasePointCut
// (an aspect bound to an annotation placed on the cut method).
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

import java.lang.annotation.Annotation;

public interface BasePointCut<T extends Annotation> {
    /** Called instead of the method; {@code joinPoint.proceed()} runs the method. */
    Object invoke(ProceedJoinPoint joinPoint, T anno);
}
