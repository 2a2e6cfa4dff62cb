/*
 * Adapts HomeActivity's View-taking click handler to InvokeMethod, unpacking the target and first
 * argument from plain Objects.
 */
package com.eltara.courier.home;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HomeActivity$Invoke92d852e2f78a0c3b2f9ff43538c731ab implements InvokeMethod {
    public HomeActivity$Invoke92d852e2f78a0c3b2f9ff43538c731ab() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((HomeActivity) obj).onClick$$0df1491fea1f7d2602df501978d5e62d$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
