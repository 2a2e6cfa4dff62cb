/*
 * Adapter that lets a join point run ActivityCertifyMain's renamed onResume body; it ignores the
 * argument array and returns null.
 */
package com.eltara.courier.ui.certify;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ActivityCertifyMain$Invoke6fa66da58c961cce861496f43faa5366 implements InvokeMethod {
    public ActivityCertifyMain$Invoke6fa66da58c961cce861496f43faa5366() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((ActivityCertifyMain) obj).onResume$$4211cce5f597da199286db754b57cb56$$AndroidAOP();
        return null;
    }
}
