/*
 * Lets the join point run the fragment's setUserVisibleHint body: it casts the target, unboxes
 * objects[0] to a boolean and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ValueAddedServiceFragment$Invoke0d235410218af8a2456c4db9ac8a1947 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] objects) {
        ((ValueAddedServiceFragment) o).setUserVisibleHint$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP(Conversions.booleanValue(objects[0]));
        return null;
    }
}
