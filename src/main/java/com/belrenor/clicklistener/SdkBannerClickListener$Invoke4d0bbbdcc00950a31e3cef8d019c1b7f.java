/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * SdkBannerClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SdkBannerClickListener$Invoke4d0bbbdcc00950a31e3cef8d019c1b7f implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((SdkBannerClickListener) o).onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOP((View) args[0]);
        return null;
    }
}
