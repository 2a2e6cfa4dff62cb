/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * SplashActionClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SplashActionClickListener$Invoke0574602ddaef026e00f97602b630541b implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((SplashActionClickListener) o).onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOP((View) args[0]);
        return null;
    }
}
