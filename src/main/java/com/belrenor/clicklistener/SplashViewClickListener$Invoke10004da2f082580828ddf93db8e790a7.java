/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * SplashViewClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SplashViewClickListener$Invoke10004da2f082580828ddf93db8e790a7 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((SplashViewClickListener) o).onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOP((View) args[0]);
        return null;
    }
}
