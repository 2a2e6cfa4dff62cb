/*
 * Runs the onResume step for the join point. It casts invokeObject to WillCallPhoneView and calls
 * the final $$AndroidAOP onResume method, which makes the super call. It returns null for the void
 * method.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WillCallPhoneView$Invoke979ca932232ec996a72adc489829a9a5 implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObject, Object[] args) {
        WillCallPhoneView target = (WillCallPhoneView) invokeObject;
        target.onResume$$a2ca298071a594145b3c1b3eb9bf6492$$AndroidAOP();
        return null;
    }
}
