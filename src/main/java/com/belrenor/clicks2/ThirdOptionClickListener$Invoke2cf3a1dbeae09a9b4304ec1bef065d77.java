/*
 * Bridges the join point to ThirdOptionClickListener's inner click body: it casts the target and
 * first argument, calls the body, and returns null because the body is void.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ThirdOptionClickListener$Invoke2cf3a1dbeae09a9b4304ec1bef065d77 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((ThirdOptionClickListener)target).onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOP((View)args[0]);
        return null;
    }
}
