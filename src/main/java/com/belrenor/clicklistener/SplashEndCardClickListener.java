/*
 * Sends action 1 with a true flag to the target inside a splash end card's listener when the card
 * is clicked, after the click passes through an AndroidAOP join point. onClick builds that join
 * point once, with SplashEndCardClickListenerInvoke leading back to the body method.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.SplashEndCardView;

public final class SplashEndCardClickListener implements View.OnClickListener {
    /**
     * A join point created lazily and shared by later clicks; volatile for the unlocked first
     * check.
     */
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final SplashEndCardView splashEndCard;

    public SplashEndCardClickListener(SplashEndCardView splashEndCard) {
        this.splashEndCard = splashEndCard;
    }

    @AopKeep
    public final void onClick$$f1b5c98cc4b9ff2fe15fbdfefc67bef6$$AndroidAOP(View v) {
        // Only a listener that is a CardActionWrapper is handled. A null listener, or one of any
        // other type, fails instanceof and the click is ignored. The call goes to the wrapper's
        // target, not to the wrapper itself.
        if (splashEndCard.mListener instanceof CardActionWrapper) {
            ((CardActionWrapper) splashEndCard.mListener).target.onAction(1, true);
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_e6$Invoke72a56cd646a73b0ae76c3f4935369a76",
                                SplashEndCardClickListener.class, "onClick",
                                "onClick$$f1b5c98cc4b9ff2fe15fbdfefc67bef6$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new SplashEndCardClickListenerInvoke(), false);
                        this.clickJoinPoint = clickJoinPoint;
                    }
                }
            }
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any throwable can leave onClick without a throws
        // clause.
        throw (T) thrown;
    }
}
