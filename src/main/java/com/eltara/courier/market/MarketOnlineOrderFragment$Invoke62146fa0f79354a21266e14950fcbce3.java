/*
 * Invoke target for the setUserVisibleHint join point. It unboxes the first argument with
 * Conversions.booleanValue, calls the real setUserVisibleHint body and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MarketOnlineOrderFragment$Invoke62146fa0f79354a21266e14950fcbce3 implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] args) {
        ((MarketOnlineOrderFragment) $this).setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
