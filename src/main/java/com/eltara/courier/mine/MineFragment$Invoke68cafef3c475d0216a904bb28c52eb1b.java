/*
 * Forwards a join point call to the static initView$lambda$10 target, taking the fragment from
 * args[0] and the View from args[1]; fragmentThisObj goes unused.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke68cafef3c475d0216a904bb28c52eb1b implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.initView$lambda$10$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
