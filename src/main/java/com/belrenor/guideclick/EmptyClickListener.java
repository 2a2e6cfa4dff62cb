/*
 * Click listener whose own body does nothing, so a click only passes through an AndroidAOP join
 * point bound to that empty method. onClick builds the join point once per instance, using
 * double-checked locking, and hands it the click's View. The companion InvokeMethod adapter then
 * calls the empty body. The class has no fields besides the join point.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class EmptyClickListener
implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOPField;

    /**
     * Intentionally empty, so any effect of a click comes from the join point wrapped around this
     * method.
     */
    @AopKeep
    public final void onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOP(View view) {
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // The lock is taken only while the join point is still null; the inner check stops two
            // threads from each building one.
            if (this.onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOPField == null) {
                EmptyClickListener emptyClickListener = this;
                synchronized (emptyClickListener) {
                    if (this.onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOPField == null) {
                        // Links onClick to the empty body method by name and binds it to this
                        // instance.
                        AndroidAopJoinPoint androidAopJoinPoint = new AndroidAopJoinPoint("com_belrenor_d2_b1$Invoked1f84c8ec65a02d1a45e44746a2277f8", EmptyClickListener.class, "onClick", "onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOP", false, this);
                        androidAopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        androidAopJoinPoint.setArgClasses(new Class[]{View.class});
                        androidAopJoinPoint.setParamNames(new String[]{"var0"});
                        androidAopJoinPoint.setReturnClass(Void.TYPE);
                        androidAopJoinPoint.setInvokeMethod(new EmptyClickListener$Invoked1f84c8ec65a02d1a45e44746a2277f8(), false);
                        this.onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOPField = androidAopJoinPoint;
                    }
                }
            }
            // The View is sent as a one-element array, and nothing is returned.
            this.onClick$$d4e89e0d1a9e072504951801fe63b632$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            return;
        }
        catch (Throwable throwable) {
            throw EmptyClickListener.rethrow$(throwable);
        }
    }

    /**
     * Passes any Throwable through unchanged, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
