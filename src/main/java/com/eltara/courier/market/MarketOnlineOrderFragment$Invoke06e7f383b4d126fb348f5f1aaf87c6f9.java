/*
 * Invoke target for the onResume join point: it casts the receiver, runs the real onResume body
 * and returns null.
 */
package com.eltara.courier.market;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MarketOnlineOrderFragment$Invoke06e7f383b4d126fb348f5f1aaf87c6f9 implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] args) {
        ((MarketOnlineOrderFragment) $this).onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOP();
        return null;
    }
}
