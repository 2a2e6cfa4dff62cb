/*
 * Lets a join point call the menu's close-click body, casting thiz to GetCashGetWayMenu and
 * args[0] to View, and returns null.
 */
package com.eltara.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashGetWayMenu$Invoke0f8c21345007fbc40ba5bdf115bfb4c2 implements InvokeMethod {

    @Override
    public Object invoke(Object thiz, Object[] args) {
        ((GetCashGetWayMenu)thiz).onClick$$154b40049f9e0a0f433577bd2dcd700d$$AndroidAOP((View)args[0]);
        return null;
    }
}
