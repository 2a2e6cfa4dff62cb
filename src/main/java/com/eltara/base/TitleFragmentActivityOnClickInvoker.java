/*
 * Bridges the click join point back to TitleFragmentActivity: invoke casts the bound object and
 * the first argument, then calls the $$AndroidAOP click method, returning null since it is void.
 */
package com.eltara.base;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TitleFragmentActivityOnClickInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object bind, Object[] args) {
        ((com.eltara.base.TitleFragmentActivity) bind).onClick$$76913919a82fd728fea016af624da1aa$$AndroidAOP((android.view.View) args[0]);
        return null;
    }
}
