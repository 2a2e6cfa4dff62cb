package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Unboxes args[0] and forwards it to the setUserVisibleHint super-call method. It returns null
 * because the target is void.
 */
public class PayByPersonalFragment$Invoke62648c4aaa53e1ce199982e5826b1c62 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayByPersonalFragment) target).setUserVisibleHint$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
