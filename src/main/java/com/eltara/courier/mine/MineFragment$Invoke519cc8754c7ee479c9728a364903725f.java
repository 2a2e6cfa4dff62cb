/*
 * Forwards a join point call to the static displayVipConfNew$lambda$5 target, with args[0] cast to
 * MineFragment and args[1] to View, then returns null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke519cc8754c7ee479c9728a364903725f implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayVipConfNew$lambda$5$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
