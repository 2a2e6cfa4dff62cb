/*
 * Adapts the join point's generic call by casting the target to NewFunctionGuideActivity and
 * args[0] to View, then running the click body.
 */
package com.eltara.courier.splash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NewFunctionGuideActivity$Invoke255584922d3066f0053ff5c43440e74c implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((NewFunctionGuideActivity)target)._lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOP((View) args[0]);
        return null;
    }
}
