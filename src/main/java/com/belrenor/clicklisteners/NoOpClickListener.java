/*
 * Accepts clicks and does nothing with them. Each click still goes through a join point that is
 * built lazily, once per listener, and that join point calls the empty body method through the
 * matching Invoke class.
 */
package com.belrenor.clicklisteners;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Stays null until the first click. It is volatile so the fully configured point becomes
     * visible to other threads only after it has been assigned.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    // Routes the click through the AOP join point, which then calls the woven body below.
    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // The second null check inside the lock makes sure only one join point is ever built
            // when threads race on the first click.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_i2_b$Invoke4d5443e7466bc258bcbf94a2152ba94b",
                                NoOpClickListener.class, "onClick", "onClick$$b27f986140d8b6e5080e38b1f75753b7$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NoOpClickListener$Invoke4d5443e7466bc258bcbf94a2152ba94b(), false);
                        // Assigning the field last keeps half-built points hidden from other
                        // threads.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked View goes in as the only argument, which the Invoke class reads as
            // objs[0].
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The body is empty, so a click changes no state.
     */
    @AopKeep
    public final void onClick$$b27f986140d8b6e5080e38b1f75753b7$$AndroidAOP(View view) {

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime, so any checked throwable passes through
        // without being wrapped.
        throw (T) thrown;
    }
}
