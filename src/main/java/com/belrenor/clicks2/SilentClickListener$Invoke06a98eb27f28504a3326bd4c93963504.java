/*
 * Bridges the join point to SilentClickListener's inner click body: it casts the target and
 * args[0] and returns null for the void call.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SilentClickListener$Invoke06a98eb27f28504a3326bd4c93963504 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((SilentClickListener)target).onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOP((View)args[0]);
        return null;
    }
}
