/*
 * Bridges the join point to FirstOptionClickListener's inner click body: it casts the target and
 * args[0] to their real types and returns null for the void call.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FirstOptionClickListener$Invoke69e4217eb6b4e8b16b50fccfa1b8aa2d implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((FirstOptionClickListener)target).onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOP((View)args[0]);
        return null;
    }
}
