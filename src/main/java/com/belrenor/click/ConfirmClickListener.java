/*
 * Click listener that routes each click through a lazily built AndroidAOP join point whose
 * InvokeMethod adapter leads back to the body method, which reports the pair (1, 1) to its
 * ClickTracker. The join point is shared by all later clicks on the same listener, and exceptions
 * are rethrown unwrapped.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;

public final class ConfirmClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOPField;
    public final ClickTracker tracker;

    public ConfirmClickListener(ClickTracker clickTracker) {
        this.tracker = clickTracker;
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            AndroidAopJoinPoint joinPoint;
            // Lock-free fast path after the first click; the synchronized re-check ensures only
            // one join point is ever stored.
            if (this.onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOPField == null) {
                        joinPoint = new AndroidAopJoinPoint("com_belrenor_z1_c$Invokeb86eb7b61073f4f241dca8ee3c11a00c", ConfirmClickListener.class, "onClick", "onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"var0"});
                        joinPoint.setReturnClass(Void.TYPE);
                        joinPoint.setInvokeMethod(new ConfirmClickListener$Invokeb86eb7b61073f4f241dca8ee3c11a00c(), false);
                        this.onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOPField = joinPoint;
                    }
                }
            }
            joinPoint = this.onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOPField;
            // The view is packed as the single argument, matching the one View class and one
            // parameter name set above.
            joinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$df2039a1621375f036f3da2ca02927c2$$AndroidAOP(View view) {
        // There is no null check here, so the tracker given to the constructor must be non-null
        // before any click arrives.
        this.tracker.handleClick(1, 1);
    }

    /**
     * Throws the caught Throwable as-is by an unchecked cast. Declaring a RuntimeException return
     * lets onClick end with throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
