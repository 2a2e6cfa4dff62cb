/*
 * A click listener whose inner body is empty. onClick lazily creates a single join point per
 * instance, tied to the MatchOnClick class, and forwards every click's view to it. The Invoke
 * adapter links that join point back to the empty body.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class IdleClickListener implements View.OnClickListener {
    /**
     * Starts as null and is filled once. Being volatile means a non-null read also sees all of the
     * point's settings.
     */
    private volatile AndroidAopJoinPoint onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOPField;

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checking again under the lock keeps concurrent first clicks from each
                    // building their own point.
                    if (onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_g$Invoked068e3efb1dc45449cadb6c893f5c897",
                                IdleClickListener.class, "onClick", "onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new IdleClickListener$Invoked068e3efb1dc45449cadb6c893f5c897(), false);
                        // Assigning the point last means the unlocked check never hands out a
                        // point that is still being configured.
                        onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOPField = point;
                    }
                }
            }
            // The single-element array lines up with the one View argument class, which the
            // adapter reads as args[0].
            onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The body is empty, so a click has no effect of its own.
     */
    @AopKeep
    public final void onClick$$a79375a058bc866dd4be88768d719404$$AndroidAOP(View view) {
    }

    /**
     * The cast to an erased T is unchecked at runtime, so the caught throwable is rethrown exactly
     * as it was. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
