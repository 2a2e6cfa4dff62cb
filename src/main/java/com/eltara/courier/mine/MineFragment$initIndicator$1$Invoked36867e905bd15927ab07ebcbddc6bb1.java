/*
 * Invoker for the indicator title tap: calls the static page-switch target with args[0] as the
 * fragment, args[1] unboxed to the int tab index and args[2] as the View.
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MineFragment$initIndicator$1$Invoked36867e905bd15927ab07ebcbddc6bb1 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment$initIndicator$1.getTitleView$lambda$0$$1543352963414326ba96cb84e5eb0989$$AndroidAOP(((MineFragment) args[0]), Conversions.intValue(args[1]), ((View) args[2]));
        return null;
    }
}
