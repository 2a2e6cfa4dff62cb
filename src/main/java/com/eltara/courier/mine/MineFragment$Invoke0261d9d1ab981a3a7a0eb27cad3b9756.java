/*
 * Forwards a join point call to MineFragment's static displayVipConfNew$lambda$4 target, with
 * args[0] as the fragment and args[1] as the View, then returns null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke0261d9d1ab981a3a7a0eb27cad3b9756 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayVipConfNew$lambda$4$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
