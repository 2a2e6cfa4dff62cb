// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.utils.JoinPointLock
// (holder for a lazily built join point shared by lambdas / static call sites; also used as the lock).
package com.flyjingfish.android_aop_annotation.utils;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;

public class JoinPointLock {
    private volatile AndroidAopJoinPoint joinPoint;

    public AndroidAopJoinPoint getJoinPoint() {
        return joinPoint;
    }

    public void setJoinPoint(AndroidAopJoinPoint joinPoint) {
        this.joinPoint = joinPoint;
    }
}
