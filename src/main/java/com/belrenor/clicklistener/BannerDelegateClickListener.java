/*
 * Sends a click on a banner view on to the banner's own delegateClickListener, routed through an
 * AndroidAOP join point. onClick builds the join point on first use, caches it in a volatile
 * field, and then calls joinPointExecute. That runs the matched aspects, which reach the plain
 * body method through the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.SdkBannerATView;

public final class BannerDelegateClickListener implements View.OnClickListener {

    public final SdkBannerATView bannerView;

    public BannerDelegateClickListener(SdkBannerATView bannerView) {
        this.bannerView = bannerView;
    }

    @AopKeep
    public final void onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOP(final View view) {
        // The delegate is read from bannerView on every click rather than stored in this listener,
        // so it must be non-null by the time a click arrives.
        this.bannerView.delegateClickListener.onClick(view);
    }

    private volatile AndroidAopJoinPoint onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The volatile field lets later clicks skip the lock. The second null check inside
            // synchronized stops two threads racing on the first click from each building a join
            // point.
            if (onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_y4$Invoke4ddb448a38b14b49b170aeadae837c97", BannerDelegateClickListener.class, "onClick", "onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new BannerDelegateClickListener$Invoke4ddb448a38b14b49b170aeadae837c97(), false);
                        onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // The argument array holds exactly one View, matching the single entry given to
            // setArgClasses and setParamNames above.
            onClick$$eb8b8df0928ed5f5f2284b0c2eac91f8$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike reach the caller as thrown, not wrapped. The
            // throw keyword only ends the branch, since rethrow$ itself never returns.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
