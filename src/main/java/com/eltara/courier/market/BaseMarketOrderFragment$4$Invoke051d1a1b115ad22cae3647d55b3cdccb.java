/*
 * Implements the AOP library's InvokeMethod by casting the target to BaseMarketOrderFragment$4 and
 * passing args[0], as a View, to its onClick$$8c223402031ed6b5abf8fe20beaff25d$$AndroidAOP method.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseMarketOrderFragment$4$Invoke051d1a1b115ad22cae3647d55b3cdccb implements InvokeMethod {

    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((BaseMarketOrderFragment$4) targetObject).onClick$$8c223402031ed6b5abf8fe20beaff25d$$AndroidAOP((View) args[0]);
        // The forwarded click method returns nothing, so invoke always answers null.
        return null;
    }

}
