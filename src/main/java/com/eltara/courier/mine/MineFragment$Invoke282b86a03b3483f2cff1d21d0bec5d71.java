/*
 * Forwards a join point call to the static initView$lambda$9 target, with args[0] cast to
 * MineFragment and args[1] to View; the void call yields null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke282b86a03b3483f2cff1d21d0bec5d71 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.initView$lambda$9$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
