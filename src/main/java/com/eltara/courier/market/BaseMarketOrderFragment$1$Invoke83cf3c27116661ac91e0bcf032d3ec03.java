/*
 * Implements the AOP library's InvokeMethod by casting the target to BaseMarketOrderFragment$1 and
 * passing args[0], as a View, to its onClick$$7bbe8be0764d2a219d15a82f6b5ace90$$AndroidAOP method.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseMarketOrderFragment$1$Invoke83cf3c27116661ac91e0bcf032d3ec03 implements InvokeMethod {

    @Override
    public Object invoke(Object targetObject, Object[] args) {
        ((BaseMarketOrderFragment$1) targetObject).onClick$$7bbe8be0764d2a219d15a82f6b5ace90$$AndroidAOP((View) args[0]);
        // The forwarded click method returns nothing, so invoke always answers null.
        return null;
    }

}
