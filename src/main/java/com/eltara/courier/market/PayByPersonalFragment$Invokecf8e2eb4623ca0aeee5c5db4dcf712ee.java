package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Unboxes args[0] as the hidden flag and forwards it to the onHiddenChanged super-call method. It
 * returns null for the void target.
 */
public class PayByPersonalFragment$Invokecf8e2eb4623ca0aeee5c5db4dcf712ee implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PayByPersonalFragment) target).onHiddenChanged$$fa86a58f58a628761cc9f59d3faa0467$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
