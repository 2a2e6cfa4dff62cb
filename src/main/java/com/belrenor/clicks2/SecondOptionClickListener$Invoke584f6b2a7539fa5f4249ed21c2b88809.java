/*
 * Bridges the join point to SecondOptionClickListener's inner click body: it casts the target and
 * first argument, runs the body, and returns null because it is void.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SecondOptionClickListener$Invoke584f6b2a7539fa5f4249ed21c2b88809 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((SecondOptionClickListener)target).onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOP((View)args[0]);
        return null;
    }
}
