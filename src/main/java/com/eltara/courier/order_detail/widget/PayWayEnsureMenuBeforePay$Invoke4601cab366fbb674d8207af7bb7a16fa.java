/*
 * Lets the join point in PayWayEnsureMenuBeforePay reach its $$AndroidAOP click method, casting
 * the target and args[0] to View and returning null for void.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PayWayEnsureMenuBeforePay$Invoke4601cab366fbb674d8207af7bb7a16fa implements InvokeMethod {
    public PayWayEnsureMenuBeforePay$Invoke4601cab366fbb674d8207af7bb7a16fa() {
    }

    @Override
    public Object invoke(Object arg, Object[] args) {
        ((PayWayEnsureMenuBeforePay) arg).onClick$$0c4a4022ccb6746958627485b235f5eb$$AndroidAOP((View) args[0]);
        return null;
    }
}
