/*
 * Called by the onHiddenChanged join point: it casts the target, unboxes objects[0] with
 * Conversions.booleanValue, runs the onHiddenChanged body and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ValueAddedServiceFragment$Invoke980100356b8f810c5ac0d8c8dec663a6 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] objects) {
        ((ValueAddedServiceFragment) o).onHiddenChanged$$7147eede43fa2854ff637a6b218ff8cb$$AndroidAOP(Conversions.booleanValue(objects[0]));
        return null;
    }
}
