/*
 * Invoker for the setUserVisibleHint join point: it unboxes args[0] with Conversions.booleanValue,
 * calls the fragment body that hands the flag to super and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AvailableComFragment$Invokea519db03d192926094960a31a4631c21 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AvailableComFragment) obj).setUserVisibleHint$$9d638a1ae6e6644f0a03dc68697915ca$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
