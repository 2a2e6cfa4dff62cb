/*
 * Lets the join point call SplashEndCardClickListener's body, casting the target and args[0], and
 * returns null for the void body.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SplashEndCardClickListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((SplashEndCardClickListener) target).onClick$$f1b5c98cc4b9ff2fe15fbdfefc67bef6$$AndroidAOP((View) args[0]);
        return null;
    }
}
