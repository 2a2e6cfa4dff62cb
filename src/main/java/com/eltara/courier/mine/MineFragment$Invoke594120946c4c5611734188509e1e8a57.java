/*
 * Forwards a join point call to the static displayVipConf$lambda$2 target, with args[0] as the
 * fragment and args[1] as the View; the void call yields null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invoke594120946c4c5611734188509e1e8a57 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayVipConf$lambda$2$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
