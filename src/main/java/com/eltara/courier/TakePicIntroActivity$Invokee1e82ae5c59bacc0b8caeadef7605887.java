/*
 * Adapter the join point calls to run TakePicIntroActivity's click handling. It casts the target
 * to the activity, passes args[0] as the clicked View to
 * onClick$$6858301b5ad1ac49a3c05bef4f68aa82$$AndroidAOP and returns null.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 调用TakePicIntroActivity原本的onClick逻辑
 */
public class TakePicIntroActivity$Invokee1e82ae5c59bacc0b8caeadef7605887 implements InvokeMethod{
    @Override
    public Object invoke(Object joinPoint, Object[] args) {
        TakePicIntroActivity takePicIntroActivity = ((TakePicIntroActivity)joinPoint);
        takePicIntroActivity.onClick$$6858301b5ad1ac49a3c05bef4f68aa82$$AndroidAOP((View)args[0]);
        return null;
    }
}
