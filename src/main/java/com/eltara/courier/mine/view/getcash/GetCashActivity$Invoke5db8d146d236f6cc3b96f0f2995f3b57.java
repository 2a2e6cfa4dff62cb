/*
 * Receives clicks for the withdrawal screen: it casts the target to GetCashActivity and args[0] to
 * View, calls the renamed onClick body, and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashActivity$Invoke5db8d146d236f6cc3b96f0f2995f3b57 implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((GetCashActivity)_this).onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOP((View)args[0]);
        return null;
    }
}
