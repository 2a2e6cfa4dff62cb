/*
 * Lets the onClick join point run the fragment's renamed click body, casting the target and first
 * argument to their real types; returns null since the body is void.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EnsureChangePhoneFragment$Invoke01d5260f349371d5fbbe70e172038700 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((EnsureChangePhoneFragment) obj).onClick$$da3c795961546f4648dc0e5a321d56a5$$AndroidAOP((View) args[0]);
        return null;
    }
}
