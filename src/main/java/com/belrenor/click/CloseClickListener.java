/*
 * Click listener whose click goes through an AndroidAOP join point before the real body reports a
 * fixed click to a ClickTracker. onClick sets up the join point once per listener with the match
 * class, argument type, parameter name and void return, and wires in the companion InvokeMethod
 * adapter that calls back into the body method. Any exception on the way passes through rethrow$
 * unchanged.
 */
package com.belrenor.click;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicks2.ClickTracker;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Built on the first click. It is volatile so that a thread seeing it non-null also sees the
     * fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOPField;
    public final ClickTracker tracker;

    public CloseClickListener(ClickTracker clickTracker) {
        this.tracker = clickTracker;
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            AndroidAopJoinPoint joinPoint;
            // Double-checked locking: the outer test skips the lock once the field is set, and the
            // inner test stops two racing first clicks from each building a join point.
            if (this.onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOPField == null) {
                synchronized (this) {
                    if (this.onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOPField == null) {
                        joinPoint = new AndroidAopJoinPoint("com_belrenor_z1_b$Invoke5e68ebf35b44f523a3879b14b7ba7ccb", CloseClickListener.class, "onClick", "onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOP", false, this);
                        joinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        joinPoint.setArgClasses(new Class[]{View.class});
                        joinPoint.setParamNames(new String[]{"var0"});
                        joinPoint.setReturnClass(Void.TYPE);
                        joinPoint.setInvokeMethod(new CloseClickListener$Invoke5e68ebf35b44f523a3879b14b7ba7ccb(), false);
                        this.onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOPField = joinPoint;
                    }
                }
            }
            joinPoint = this.onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOPField;
            joinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$bdd4b0f0a59cdd61872be13afaf07132$$AndroidAOP(View view) {
        // A null tracker makes the click a silent no-op.
        if (this.tracker != null) {
            this.tracker.handleClick(-100, 13);
        }
    }

    /**
     * The cast to the erased type parameter checks nothing, so any Throwable, checked or not,
     * leaves unwrapped. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
