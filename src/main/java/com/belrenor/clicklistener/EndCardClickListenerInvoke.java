/*
 * Bridges the join point back to EndCardClickListener, casting the target and the first argument,
 * and returns null because the body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EndCardClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((EndCardClickListener) target).onClick$$44aef6dda6ffc5fa781e67c16caf671f$$AndroidAOP((View) args[0]);
        return null;
    }
}
