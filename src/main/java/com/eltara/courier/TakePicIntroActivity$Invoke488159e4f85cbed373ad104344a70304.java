/*
 * Adapter the join point calls to run TakePicIntroActivity's resume step. It casts the target to
 * the activity, ignores args, calls onResume$$caa69fac6ad872837355cbde71e7a517$$AndroidAOP and
 * returns null.
 */
package com.eltara.courier;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 调用TakePicIntroActivity原本的onResume逻辑
 */
public class TakePicIntroActivity$Invoke488159e4f85cbed373ad104344a70304 implements InvokeMethod{
    @Override
    public Object invoke(Object joinPoint, Object[] args) {
        TakePicIntroActivity takePicIntroActivity = ((TakePicIntroActivity)joinPoint);
        takePicIntroActivity.onResume$$caa69fac6ad872837355cbde71e7a517$$AndroidAOP();
        return null;
    }
}
