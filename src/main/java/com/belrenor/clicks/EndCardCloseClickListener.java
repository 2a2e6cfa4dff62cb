/*
 * Handles a click on an end card's close control by asking the callback, reached through
 * holder.controller, to close. onClick sends each click through an AndroidAOP join point, built
 * once on the first click and then reused. The join point reaches the body through the paired
 * invoker class. If the callback is null, the click has no effect.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicklistener.ClickCallback;

public final class EndCardCloseClickListener implements View.OnClickListener {
    /**
     * Null until the first click. It is volatile, so its setup is visible to any thread that reads
     * it as non-null.
     */
    private volatile AndroidAopJoinPoint onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOPField;
    public final ControllerHolder holder;

    public EndCardCloseClickListener(ControllerHolder controllerHolder) {
        this.holder = controllerHolder;
    }

    @AopKeep
    public final void onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOP(View view) {
        ClickCallback clickCallback = this.holder.controller.callback;
        // holder.controller must be non-null when a click arrives; only the callback may be
        // missing here.
        if (clickCallback != null) {
            clickCallback.closer.close();
        }
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked under the lock so that concurrent first clicks create one join
                    // point, not two.
                    if (this.onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_p$Invoke126bf835ae073ec8269201187ed0be27", EndCardCloseClickListener.class, "onClick", "onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new EndCardCloseClickListener$Invoke126bf835ae073ec8269201187ed0be27(), false);
                        this.onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the join point with the clicked view as its only argument. Any throwable from
            // it leaves through rethrow$ unchanged.
            this.onClick$$84abc1d6b5711a888f654db94deb1655$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
