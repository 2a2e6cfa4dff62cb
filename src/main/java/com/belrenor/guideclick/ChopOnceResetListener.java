/*
 * Click listener that empties the ChopOnceG2CV2View passed at construction and then calls
 * resetChop on it, with the work routed through an AndroidAOP join point. onClick lazily builds
 * that join point, once per instance under the instance lock, and forwards the click's View. The
 * join point calls the body back through the companion InvokeMethod adapter. Throwables from this
 * path propagate unchanged.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.ChopOnceG2CV2View;

public final class ChopOnceResetListener
implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOPField;
    public final ChopOnceG2CV2View chopView;

    public ChopOnceResetListener(ChopOnceG2CV2View chopOnceG2CV2View) {
        this.chopView = chopOnceG2CV2View;
    }

    @AopKeep
    public final void onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOP(View view) {
        // Removes all children first and then resets the view's state. The View argument plays no
        // part.
        this.chopView.removeAllViews();
        this.chopView.resetChop();
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Double-checked: only the first click on each instance takes the lock to build the
            // join point.
            if (this.onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOPField == null) {
                ChopOnceResetListener chopOnceResetListener = this;
                synchronized (chopOnceResetListener) {
                    if (this.onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOPField == null) {
                        // Binds onClick to the body method by name and to this instance. The
                        // following setters give its View parameter and void return.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d2_e$Invoke73eda3f3761bed47cd4a179e77a51322", ChopOnceResetListener.class, "onClick", "onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        androidAopJoinPoint.setInvokeMethod(new ChopOnceResetListener$Invoke73eda3f3761bed47cd4a179e77a51322(), false);
                        this.onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // Passes the click's View as the sole argument and discards the void result.
            this.onClick$$dea8c09bcea8c381688329cea5f8e754$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            throw ChopOnceResetListener.rethrow$(throwable);
        }
    }

    /**
     * Rethrows unchanged; because the cast to T is erased, checked exceptions need neither
     * wrapping nor a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
