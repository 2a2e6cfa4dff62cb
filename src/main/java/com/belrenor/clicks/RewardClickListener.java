/*
 * Forwards a click to the end card controller's listener as report(14, 32) and does nothing else;
 * it changes no views and does not use the callback. Each click runs through an AndroidAOP join
 * point that is built on the first click and reused. The join point reaches the body through the
 * paired invoker class.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class RewardClickListener implements View.OnClickListener {
    /**
     * Null until the first click. It is volatile so that other threads see it fully set up.
     */
    private volatile AndroidAopJoinPoint onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOPField;
    public final EndCardController panel;

    public RewardClickListener(EndCardController endCardController) {
        this.panel = endCardController;
    }

    @AopKeep
    public final void onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOP(View view) {
        // The listener is read at click time; when it is null, the click is dropped without any
        // report.
        if (this.panel.listener != null) {
            this.panel.listener.report(14, 32);
        }
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second null check inside the lock keeps a racing first click from
                    // building a second join point.
                    if (this.onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_r$Invoke64be37e0dec6e204f916d43a87e9ca1c", RewardClickListener.class, "onClick", "onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new RewardClickListener$Invoke64be37e0dec6e204f916d43a87e9ca1c(), false);
                        this.onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the only argument, though the body does not use it.
            this.onClick$$76250d9ca549c25dfc405edd2c195387$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
