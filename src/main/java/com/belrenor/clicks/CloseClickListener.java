/*
 * Handles a click on a close control by asking the holder's callback to close. onClick sends each
 * click through an AndroidAOP join point, and the join point reaches the click body through the
 * paired invoker class. The join point is built once per listener, on the first click, and reused
 * for every later click. When the holder has no callback, the click has no effect.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicklistener.ClickCallback;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Null until the first click. It is volatile, so a thread that reads it as non-null also sees
     * the setup done before the assignment.
     */
    private volatile AndroidAopJoinPoint onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOPField;
    public final AdHolder holder;

    public CloseClickListener(AdHolder adHolder) {
        this.holder = adHolder;
    }

    @AopKeep
    public final void onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOP(View view) {
        ClickCallback clickCallback = this.holder.callback;
        // Without a callback the click does nothing; the callback is read at click time, not at
        // construction.
        if (clickCallback != null) {
            clickCallback.closer.close();
        }
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOPField == null) {
                synchronized (this) {
                    // The check is repeated inside the lock so that two first clicks racing each
                    // other build only one join point.
                    if (this.onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_j$Invoked4f1a7565fffa7ce80f90201f77d506a", CloseClickListener.class, "onClick", "onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CloseClickListener$Invoked4f1a7565fffa7ce80f90201f77d506a(), false);
                        this.onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view as the only argument. The body runs only when the join point
            // calls the invoker registered above.
            this.onClick$$38781e5ebc0c690a4678a03f56c78641$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
