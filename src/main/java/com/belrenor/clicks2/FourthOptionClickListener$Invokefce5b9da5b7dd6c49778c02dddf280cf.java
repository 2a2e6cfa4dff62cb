/*
 * Bridges the join point to FourthOptionClickListener's inner click body: it casts the target and
 * args[0] and returns null because the body is void.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FourthOptionClickListener$Invokefce5b9da5b7dd6c49778c02dddf280cf implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((FourthOptionClickListener)target).onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOP((View)args[0]);
        return null;
    }
}
