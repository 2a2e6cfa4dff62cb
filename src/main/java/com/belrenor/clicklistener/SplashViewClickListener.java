/*
 * Reports clicks on a splash ad to the splash view's handleClick. It passes (1, 1) when the
 * clicked view is the splash view's click target view, and (1, 2) for any other view. This is the
 * same branching as BannerViewClickListener, applied to BaseSplashATView. Each click runs through
 * an AndroidAOP join point that onClick builds on first use and caches, and which reaches the body
 * via the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseSplashATView;

public final class SplashViewClickListener implements View.OnClickListener {

    public final BaseSplashATView splashView;

    public SplashViewClickListener(BaseSplashATView splashView) {
        this.splashView = splashView;
    }

    @AopKeep
    public final void onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOP(final View view) {
        BaseSplashATView splashView = this.splashView;
        View clickTargetView = splashView.clickTargetView;
        // The test compares references, not equals. While clickTargetView is null, every click
        // goes down the (1, 2) path.
        if (clickTargetView != null && clickTargetView == view) {
            splashView.handleClick(1, 1);
        } else {
            splashView.handleClick(1, 2);
        }
    }

    private volatile AndroidAopJoinPoint onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // Double-checked locking on this listener: the volatile read avoids the lock after
            // setup, and the inner check keeps the join point unique.
            if (onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_w1$Invoke10004da2f082580828ddf93db8e790a7", SplashViewClickListener.class, "onClick", "onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new SplashViewClickListener$Invoke10004da2f082580828ddf93db8e790a7(), false);
                        onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // The single View is wrapped in an array to match the one declared argument class and
            // parameter name.
            onClick$$a25746ad679a016987adee4f62be9f5d$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Throwables from the aspects or the body leave unwrapped, including checked
            // exceptions.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
