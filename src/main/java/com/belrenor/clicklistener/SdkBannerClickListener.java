/*
 * Reports every click on its view to the SDK banner as handleClick(1, 3), whichever view was
 * clicked. Unlike BannerViewClickListener, which picks its second argument by comparing against
 * the click target view, this listener always passes the same pair. The call goes through an
 * AndroidAOP join point created once per listener, cached in a volatile field and bound to the
 * body through the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseBannerATView;
import com.belrenor.sdk.basead.ui.SdkBannerATView;

public final class SdkBannerClickListener implements View.OnClickListener {

    public final SdkBannerATView bannerView;

    public SdkBannerClickListener(SdkBannerATView bannerView) {
        this.bannerView = bannerView;
    }

    @AopKeep
    public final void onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOP(final View view) {
        BaseBannerATView baseBannerView = this.bannerView;
        int state = SdkBannerATView.STATE;
        // The clicked view plays no part, so any view given this listener reports identically.
        baseBannerView.handleClick(1, 3);
    }

    private volatile AndroidAopJoinPoint onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The join point is built lazily under double-checked locking, so concurrent first
            // clicks still end with one shared join point.
            if (onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_u4$Invoke4d0bbbdcc00950a31e3cef8d019c1b7f", SdkBannerClickListener.class, "onClick", "onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new SdkBannerClickListener$Invoke4d0bbbdcc00950a31e3cef8d019c1b7f(), false);
                        onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // Later clicks reuse the cached join point, with the single View argument wrapped to
            // match the declared argument classes.
            onClick$$b783af4b375cfc1bf8229091517efc9b$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Any throwable from the aspects or the body propagates to the caller without
            // wrapping.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
