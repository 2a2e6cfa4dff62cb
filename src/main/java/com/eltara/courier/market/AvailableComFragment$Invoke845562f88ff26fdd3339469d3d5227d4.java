/*
 * Invoker for the add-company click join point: it casts the target to AvailableComFragment, calls
 * the add-company body with args[0] as the View and returns null.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AvailableComFragment$Invoke845562f88ff26fdd3339469d3d5227d4 implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AvailableComFragment) obj)._lambda$onCreateView$0$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP((View) args[0]);
        return null;
    }
}
