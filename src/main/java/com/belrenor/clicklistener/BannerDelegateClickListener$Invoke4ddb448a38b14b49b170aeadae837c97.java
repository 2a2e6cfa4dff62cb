/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * BannerDelegateClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BannerDelegateClickListener$Invoke4ddb448a38b14b49b170aeadae837c97 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((BannerDelegateClickListener) o).onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOP((View) args[0]);
        return null;
    }
}
