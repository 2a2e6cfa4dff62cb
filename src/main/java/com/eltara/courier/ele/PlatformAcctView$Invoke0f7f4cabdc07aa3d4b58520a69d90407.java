/*
 * Routes the account-status join point to PlatformAcctView's third handler, casting the target to
 * PlatformAcctView and the argument to View.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformAcctView$Invoke0f7f4cabdc07aa3d4b58520a69d90407 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objects) {
        ((PlatformAcctView) obj)._lambda$setAccountInfo$2$$17a854501fef4925decdee8f361dec49$$AndroidAOP((View) objects[0]);
        return null;
    }
}
