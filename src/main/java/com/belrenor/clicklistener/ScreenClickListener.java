/*
 * Forwards every click to the screen ad view's handleScreenClick by way of an AndroidAOP join
 * point. onClick creates the join point once under a lock and registers ScreenClickListenerInvoke
 * to reach the body method. It then executes the join point with the clicked view.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseScreenATView;

public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Null until the first click; volatile so later clicks skip the lock without seeing a partly
     * built object.
     */
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final BaseScreenATView screenActionView;

    public ScreenClickListener(BaseScreenATView screenActionView) {
        this.screenActionView = screenActionView;
    }

    @AopKeep
    public final void onClick$$fb0e94445810858c2dc91e47f341bed1$$AndroidAOP(View v) {
        // The view v is never checked, so any view this listener is attached to triggers the same
        // handling.
        screenActionView.handleScreenClick();
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        // The arguments name this class, the public onClick being wrapped, and the
                        // body method that the invoke object calls.
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_j0$Invoke62d658b3ce2185f510851c688c25e0aa",
                                ScreenClickListener.class, "onClick",
                                "onClick$$fb0e94445810858c2dc91e47f341bed1$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new ScreenClickListenerInvoke(), false);
                        this.clickJoinPoint = clickJoinPoint;
                    }
                }
            }
            // The view goes in as the only argument, matching the single View class and parameter
            // name declared above.
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
