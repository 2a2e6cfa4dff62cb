/*
 * Turns a click on a banner into a call to the banner's handleClick. The second argument depends
 * on whether the clicked view is the banner's click target view. Before the body runs, the click
 * passes through an AndroidAOP join point. onClick builds that join point once and caches it, and
 * it reaches the body method through the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.SdkBannerATView;

public final class BannerViewClickListener implements View.OnClickListener {

    public final SdkBannerATView bannerView;

    public BannerViewClickListener(SdkBannerATView bannerView) {
        this.bannerView = bannerView;
    }

    @AopKeep
    public final void onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOP(final View view) {
        SdkBannerATView sdkBannerATView = this.bannerView;
        View clickTargetView = sdkBannerATView.clickTargetView;
        // The test compares references, not equals, so only the exact clickTargetView instance
        // counts. A click on that view passes (1, 1), while any other view passes (1, 2). If
        // clickTargetView is null, every click takes the else branch.
        if (clickTargetView != null && clickTargetView == view) {
            int state = SdkBannerATView.STATE;
            sdkBannerATView.handleClick(1, 1);
        } else {
            int state = SdkBannerATView.STATE;
            sdkBannerATView.handleClick(1, 2);
        }
    }

    private volatile AndroidAopJoinPoint onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The join point is built at most once per listener. The recheck under the lock keeps
            // first clicks racing on two threads from each installing their own.
            if (onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_v4$Invoke74c9c38064974fe1687f2c9ed1c1cef5", BannerViewClickListener.class, "onClick", "onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new BannerViewClickListener$Invoke74c9c38064974fe1687f2c9ed1c1cef5(), false);
                        onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // The join point setup above must stay in step with the body method: one View argument
            // and a void return.
            onClick$$f990015268541faa418c43e2cecf9b00$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Any throwable from the aspects or the body propagates unwrapped, including checked
            // ones.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
