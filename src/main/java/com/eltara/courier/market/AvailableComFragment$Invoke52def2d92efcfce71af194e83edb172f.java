/*
 * Invoker for the search-header click join point: it casts the target to AvailableComFragment,
 * passes args[0] as a View to the header click body and returns null.
 */
package com.eltara.courier.market;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AvailableComFragment$Invoke52def2d92efcfce71af194e83edb172f implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((AvailableComFragment) obj)._lambda$getHeaderView$1$$9f8fb10cf3a8f6ae469466d17e47ef14$$AndroidAOP((View) args[0]);
        return null;
    }
}
