/*
 * Runs the click body for the AndroidAOP join point. It casts the target to
 * BannerViewClickListener, passes args[0] as the View and returns null.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BannerViewClickListener$Invoke74c9c38064974fe1687f2c9ed1c1cef5 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        ((BannerViewClickListener) o).onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOP((View) args[0]);
        return null;
    }
}
