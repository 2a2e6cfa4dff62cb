/*
 * Bridges the join point to BlankClickListener's inner click body: it casts the target and first
 * argument, calls the body, and returns null because the body is void.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BlankClickListener$Invoke5ddd0ed748e251a7c7cd757264738895 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((BlankClickListener)target).onClick$$f43ec08dc1b3db56ca64036ac3590925$$AndroidAOP((View)args[0]);
        return null;
    }
}
