/*
 * Click listener that routes every click through an AndroidAOP join point whose target body method
 * does nothing. On the first click the join point is built under a lock and stored in a volatile
 * field, and later clicks reuse it. Because the body is empty, whatever a click causes comes from
 * the join point chain alone. Throwables raised in that chain propagate unchanged through
 * rethrow$.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class PlaceholderClickListener implements View.OnClickListener {
    /**
     * Join point cache. Volatile for safe publication after the locked build.
     */
    private volatile AndroidAopJoinPoint onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOPField;

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            // Once set, clicks avoid the lock.
            if (onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked so that concurrent first clicks do not create two points.
                    if (onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_g$Invoke9f96d83fdb74664c2c8e71bc11e08a98",
                                PlaceholderClickListener.class, "onClick", "onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        // Parameter name list with one entry, matching the single View argument.
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PlaceholderClickListener$Invoke9f96d83fdb74664c2c8e71bc11e08a98(), false);
                        onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOPField = point;
                    }
                }
            }
            // Executes the chain with the view as its only argument.
            onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty body reached through the adapter. No action is taken on the view.
     */
    @AopKeep
    public final void onClick$$b95521acdd47b9f36d9131974a437ed5$$AndroidAOP(View view) {
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Rethrows the given throwable through an unchecked generic cast.
        throw (T) thrown;
    }
}
