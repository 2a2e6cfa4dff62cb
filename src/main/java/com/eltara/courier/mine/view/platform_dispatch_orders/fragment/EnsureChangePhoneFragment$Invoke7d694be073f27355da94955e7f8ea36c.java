/*
 * Lets the setUserVisibleHint join point run the renamed body, unboxing the first argument with
 * Conversions.booleanValue because join points carry arguments as Objects; returns null.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EnsureChangePhoneFragment$Invoke7d694be073f27355da94955e7f8ea36c implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((EnsureChangePhoneFragment) obj).setUserVisibleHint$$7281318fe07c7c6bc748c88953b8204e$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
