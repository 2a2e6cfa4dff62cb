/*
 * Click listener that clears the ChopOnceG2CV2View it was built with by removing all its child
 * views and then calling resetChop, with the work run through an AndroidAOP join point. onClick
 * creates that join point once per listener instance, using double-checked locking, and passes it
 * the click's View. The companion InvokeMethod adapter calls the body back. Any Throwable from the
 * join point is rethrown unchanged.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.ChopOnceG2CV2View;

public final class ChopOnceCloseListener
implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOPField;
    public final ChopOnceG2CV2View chopView;

    public ChopOnceCloseListener(ChopOnceG2CV2View chopOnceG2CV2View) {
        this.chopView = chopOnceG2CV2View;
    }

    @AopKeep
    public final void onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOP(View view) {
        // Children are removed before resetChop runs. The clicked View itself is not used.
        this.chopView.removeAllViews();
        this.chopView.resetChop();
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // The unlocked check keeps later clicks lock-free, and the check inside the lock
            // prevents building a second join point.
            if (this.onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOPField == null) {
                ChopOnceCloseListener chopOnceCloseListener = this;
                synchronized (chopOnceCloseListener) {
                    if (this.onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOPField == null) {
                        // Ties onClick to the body method by name for this instance. The setters
                        // below describe its single View parameter and void return.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d2_f$Invoke2a9b8662340d17c45c645659cfe98679", ChopOnceCloseListener.class, "onClick", "onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        androidAopJoinPoint.setInvokeMethod(new ChopOnceCloseListener$Invoke2a9b8662340d17c45c645659cfe98679(), false);
                        this.onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // The click's View is wrapped in a one-element array, and the void result is ignored.
            this.onClick$$dd8403ec114d236414a84bff9056d987$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            throw ChopOnceCloseListener.rethrow$(throwable);
        }
    }

    /**
     * Throws the given Throwable as-is; the erased cast lets checked exceptions escape onClick
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
