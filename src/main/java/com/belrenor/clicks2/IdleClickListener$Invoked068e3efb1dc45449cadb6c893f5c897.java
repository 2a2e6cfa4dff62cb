/*
 * Bridges the join point to IdleClickListener's inner click body: it casts the target and first
 * argument, calls the body, and returns null for the void result.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IdleClickListener$Invoked068e3efb1dc45449cadb6c893f5c897 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((IdleClickListener)target).onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOP((View)args[0]);
        return null;
    }
}
