/*
 * Click listener whose work is to schedule an ActionPanelTask for the stored panel 30 units later
 * on the shared TaskScheduler, with that work run through an AndroidAOP join point. onClick builds
 * the join point once per listener instance and passes it the click's View. The join point reaches
 * the body method through the companion InvokeMethod adapter. Any Throwable from that path leaves
 * onClick unchanged.
 */
package com.belrenor.clickdelay;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.scheduler.TaskScheduler;

public final class DelayedClickListener
implements View.OnClickListener {
    /**
     * Built on the first click and then reused. It is volatile so a thread that reads it as
     * non-null also sees the setup done before it was assigned.
     */
    private volatile AndroidAopJoinPoint onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOPField;
    public final ActionPanel panel;

    public DelayedClickListener(ActionPanel actionPanel) {
        this.panel = actionPanel;
    }

    /**
     * Body the join point runs for each click. The View argument is ignored, and the panel comes
     * from the field set at construction.
     */
    @AopKeep
    public final void onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOP(View view) {
        ActionPanel actionPanel = this.panel;
        // Runs the panel's follow-up after a short delay
        TaskScheduler.getInstance().schedule(30L, new ActionPanelTask(actionPanel));
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked creation: the unlocked test keeps later clicks lock-free, and the
            // test inside the lock stops two threads from each building a join point.
            if (this.onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOPField == null) {
                DelayedClickListener delayedClickListener = this;
                synchronized (delayedClickListener) {
                    if (this.onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOPField == null) {
                        // Links onClick to the body method by name and binds it to this instance.
                        // The calls below describe its single View parameter and void return.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d1_e$Invoked5cd5a07752d06ab320a775832c4820e", DelayedClickListener.class, "onClick", "onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        // The adapter is how the join point calls back into the body method of
                        // this listener.
                        androidAopJoinPoint.setInvokeMethod(new DelayedClickListener$Invoked5cd5a07752d06ab320a775832c4820e(), false);
                        this.onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // The View goes in as a one-element array matching setArgClasses. The result is
            // dropped since the return class is void.
            this.onClick$$c8fcd73f1e81dede2e986c8832f8d31f$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            // rethrow$ never returns; the throw only tells the compiler that this path ends.
            throw DelayedClickListener.rethrow$(throwable);
        }
    }

    /**
     * Throws the given Throwable as-is: the cast to T is erased, so checked exceptions leave
     * onClick without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
