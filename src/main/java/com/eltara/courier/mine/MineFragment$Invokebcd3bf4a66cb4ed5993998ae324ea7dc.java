/*
 * Forwards a join point call to the static setEditAction$lambda$13 target, with args[0] as the
 * fragment and args[1] as the View, then returns null.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$Invokebcd3bf4a66cb4ed5993998ae324ea7dc implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.setEditAction$lambda$13$$28b154fed91a421c9649b1636500a171$$AndroidAOP(((MineFragment) args[0]), ((View) args[1]));
        return null;
    }
}
