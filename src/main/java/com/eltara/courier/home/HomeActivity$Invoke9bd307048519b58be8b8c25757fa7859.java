/*
 * Adapts HomeActivity's tip-position lambda to InvokeMethod, casting the Object target and the
 * first array element before the call.
 */
package com.eltara.courier.home;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HomeActivity$Invoke9bd307048519b58be8b8c25757fa7859 implements InvokeMethod {
    public HomeActivity$Invoke9bd307048519b58be8b8c25757fa7859() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((HomeActivity) obj)._lambda$initTipPosition$7$$0df1491fea1f7d2602df501978d5e62d$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
