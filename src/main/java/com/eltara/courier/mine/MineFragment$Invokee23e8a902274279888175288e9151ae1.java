/*
 * Forwards a join point call to the static displayInviteActEntry$lambda$6 target, with args[0]
 * cast to MineFragment and args[1] to View, then returns null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invokee23e8a902274279888175288e9151ae1 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayInviteActEntry$lambda$6$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
