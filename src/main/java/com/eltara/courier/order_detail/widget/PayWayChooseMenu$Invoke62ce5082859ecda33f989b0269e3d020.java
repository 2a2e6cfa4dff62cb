/*
 * Lets the onClick join point call its real body: invoke casts target and args[0], runs
 * onClick$$…$$AndroidAOP on the panel, and returns null.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayWayChooseMenu$Invoke62ce5082859ecda33f989b0269e3d020 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayWayChooseMenu) target).onClick$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP((View) args[0]);
        return null;
    }
}
