/*
 * Forwards a join point call to the static initView$lambda$7 target, with args[0] cast to
 * MineFragment and args[1] to View, then returns null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke6d50bfb4e863a715f0f6d4b4938fd3b2 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.initView$lambda$7$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
