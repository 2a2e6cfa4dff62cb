/*
 * Routes the net-name join point to PlatformAcctView's first handler, casting the target to
 * PlatformAcctView and the argument to View.
 */
package com.eltara.courier.ele;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatformAcctView$Invoke8d11e8c28d6252080ff55186fd1d6a5d implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objects) {
        ((PlatformAcctView) obj)._lambda$setAccountInfo$0$$17a854501fef4925decdee8f361dec49$$AndroidAOP((View) objects[0]);
        return null;
    }
}
