/*
 * Invoker for the onHiddenChanged join point: it unboxes args[0] with Conversions.booleanValue,
 * calls the fragment body that passes hidden to super and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AvailableComFragment$Invoked3709d055a1efff31ef31283741f8a53 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AvailableComFragment) obj).onHiddenChanged$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
