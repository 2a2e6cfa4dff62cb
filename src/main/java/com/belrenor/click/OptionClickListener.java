/*
 * Click listener for an option whose click passes through a lazily created AndroidAOP join point.
 * The join point's InvokeMethod adapter calls the body, which reports one of two code pairs to the
 * ClickTracker depending on a flag fixed at construction. The join point is built once under the
 * listener's lock and reused, and exceptions are rethrown without wrapping.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;

public final class OptionClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOPField;
    /**
     * Chooses the reported pair: true sends (1, 41), false sends (1, 25).
     */
    public final boolean useAlternateAction;
    public final ClickTracker tracker;

    public OptionClickListener(boolean useAlternateAction, ClickTracker clickTracker) {
        this.useAlternateAction = useAlternateAction;
        this.tracker = clickTracker;
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            AndroidAopJoinPoint joinPoint;
            // Only the first click pays for the lock. The volatile field plus the second check
            // under the lock keep the join point to one instance.
            if (this.onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOPField == null) {
                        joinPoint = new AndroidAopJoinPoint("com_belrenor_z1_f$Invokec158d4ca90157ab37414c33fb01c9068", OptionClickListener.class, "onClick", "onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"var0"});
                        joinPoint.setReturnClass(Void.TYPE);
                        joinPoint.setInvokeMethod(new OptionClickListener$Invokec158d4ca90157ab37414c33fb01c9068(), false);
                        this.onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOPField = joinPoint;
                    }
                }
            }
            joinPoint = this.onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOPField;
            // The single View argument matches the one argument class and parameter name
            // registered on the join point.
            joinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$a9d1aa0e417c91e3f536e167a88cef3c$$AndroidAOP(View view) {
        if (this.useAlternateAction) {
            // The tracker is used without a null check, so it must be non-null when a click
            // arrives.
            this.tracker.handleClick(1, 41);
        } else {
            this.tracker.handleClick(1, 25);
        }
    }

    /**
     * The erased generic cast lets a checked Throwable escape onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
