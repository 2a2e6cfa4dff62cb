/*
 * Casts invokeObject to WillCallPhoneView, unboxes args[0] with Conversions.booleanValue and
 * passes it to the final $$AndroidAOP setUserVisibleHint method. args[0] must be the boolean that
 * setUserVisibleHint boxes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WillCallPhoneView$Invoke98908823e0dd8b689d09f4fc1c1978e6 implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        WillCallPhoneView target = (WillCallPhoneView) invokeObject;
        boolean p0 = Conversions.booleanValue(args[0]);
        target.setUserVisibleHint$$e0cc0f9eaf23cf279ddd2e7574e372c3$$AndroidAOP(p0);
        return null;
    }
}
