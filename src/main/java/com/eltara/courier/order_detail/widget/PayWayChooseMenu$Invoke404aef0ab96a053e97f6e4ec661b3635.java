/*
 * Lets the fee account click join point call its real body: invoke casts target and args[0], runs
 * the _lambda AndroidAOP method, and returns null.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayWayChooseMenu$Invoke404aef0ab96a053e97f6e4ec661b3635 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayWayChooseMenu) target)._lambda$new$0$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP((View) args[0]);
        return null;
    }
}
