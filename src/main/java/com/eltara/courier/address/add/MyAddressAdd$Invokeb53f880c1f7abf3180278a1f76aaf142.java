/*
 * Adapts the generic InvokeMethod call into a direct call of the activity's real click handler,
 * casting the first argument to the clicked View.
 */
package com.eltara.courier.address.add;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyAddressAdd$Invokeb53f880c1f7abf3180278a1f76aaf142 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((MyAddressAdd) obj).onClick$$213a4e6efcdaa2183e99daea7c37cfed$$AndroidAOP((View) args[0]);
        return null;
    }
}
