/*
 * Bridges the join point to LaunchClickListener's inner click body: it casts the target and
 * args[0] and returns null since the body returns nothing.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LaunchClickListener$Invoke57f917643fe9cceb91e05e8abacbe1ae implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((LaunchClickListener)target).onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOP((View)args[0]);
        return null;
    }
}
