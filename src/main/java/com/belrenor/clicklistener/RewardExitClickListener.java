/*
 * Closes the reward exit confirmation activity when a view using this listener is clicked. The
 * click is routed through an AndroidAOP join point that onClick creates on first use and caches.
 * joinPointExecute then runs the matched aspects before reaching finish through the companion
 * Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.RewardExitConfirmDialogActivity;

public final class RewardExitClickListener implements View.OnClickListener {
    public final RewardExitConfirmDialogActivity activity;

    public RewardExitClickListener(
            RewardExitConfirmDialogActivity rewardExitConfirmDialogActivity) {
        this.activity = rewardExitConfirmDialogActivity;
    }

    @AopKeep
    public final void onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOP(final View view) {
        // The clicked view is ignored, so every view sharing this listener closes the activity in
        // the same way.
        this.activity.finish();
    }

    private volatile AndroidAopJoinPoint onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The volatile read skips the lock once the join point exists. The recheck inside
            // synchronized stops a second join point from being built when two first clicks race.
            if (onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_t4$Invokefd869e05efd085c850c14d513e30e4b2", RewardExitClickListener.class, "onClick", "onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new RewardExitClickListener$Invokefd869e05efd085c850c14d513e30e4b2(), false);
                        onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // A single-element array carries the View, matching setArgClasses and setParamNames.
            onClick$$81b396d891c6016ed3337edc307bd446$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Throwables from the aspects or from finish leave this method unchanged, checked ones
            // included.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
