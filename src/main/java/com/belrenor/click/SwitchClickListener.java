/*
 * Click listener for a switch that sends its click through an AndroidAOP join point, set up once
 * per listener, whose InvokeMethod adapter calls back into the body. The body reports one of two
 * code pairs to the ClickTracker, chosen by a flag set in the constructor. Any Throwable is
 * rethrown as-is.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;

public final class SwitchClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$6033d44382a97faa574d86a621693889$$AndroidAOPField;
    /**
     * True reports (1, 40), false reports (1, 24); the flag cannot change after construction.
     */
    public final boolean useAlternateAction;
    public final ClickTracker tracker;

    public SwitchClickListener(boolean useAlternateAction, ClickTracker clickTracker) {
        this.useAlternateAction = useAlternateAction;
        this.tracker = clickTracker;
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            AndroidAopJoinPoint joinPoint;
            // Double-checked locking on a volatile field: a racing second click waits for the
            // lock, then finds the field set and skips building.
            if (this.onClick$$6033d44382a97faa574d86a621693889$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$6033d44382a97faa574d86a621693889$$AndroidAOPField == null) {
                        joinPoint = new AndroidAopJoinPoint("com_belrenor_z1_e$Invokebaa144017a2cea35054439f55af1f278", SwitchClickListener.class, "onClick", "onClick$$6033d44382a97faa574d86a621693889$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"var0"});
                        joinPoint.setReturnClass(Void.TYPE);
                        joinPoint.setInvokeMethod(new SwitchClickListener$Invokebaa144017a2cea35054439f55af1f278(), false);
                        this.onClick$$6033d44382a97faa574d86a621693889$$AndroidAOPField = joinPoint;
                    }
                }
            }
            joinPoint = this.onClick$$6033d44382a97faa574d86a621693889$$AndroidAOPField;
            // Wraps the clicked view as the only argument, matching the single View argument class
            // declared above.
            joinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$6033d44382a97faa574d86a621693889$$AndroidAOP(View view) {
        if (this.useAlternateAction) {
            // The tracker is used directly, so a null tracker would fail at click time.
            this.tracker.handleClick(1, 40);
        } else {
            this.tracker.handleClick(1, 24);
        }
    }

    /**
     * Because of type erasure the cast to T checks nothing, so any Throwable leaves unwrapped. The
     * return type only lets onClick use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
