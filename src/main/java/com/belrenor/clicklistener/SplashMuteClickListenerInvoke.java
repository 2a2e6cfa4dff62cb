/*
 * Bridges the join point to SplashMuteClickListener's body, casting the target and args[0], and
 * returns null because the body is void.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SplashMuteClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((SplashMuteClickListener) target).onClick$$88765e3e36208c9698152cda6e962857$$AndroidAOP((View) args[0]);
        return null;
    }
}
