/*
 * Routes the net-address join point to PlatformAcctView's second handler, casting the target to
 * PlatformAcctView and the argument to View.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformAcctView$Invoke3f6d713022b1f6627423a256cb2dd342 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objects) {
        ((PlatformAcctView) obj)._lambda$setAccountInfo$1$$17a854501fef4925decdee8f361dec49$$AndroidAOP((View) objects[0]);
        return null;
    }
}
