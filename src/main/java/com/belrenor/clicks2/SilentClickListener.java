/*
 * A click listener whose inner body does nothing. onClick lazily builds one join point per
 * instance, matched to the MatchOnClick class, and passes each click's view to that point. The
 * Invoke adapter links the point to the empty body.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public final class SilentClickListener implements View.OnClickListener {
    /**
     * This field is filled once, on the first click. Being volatile ensures a non-null read sees a
     * fully configured point.
     */
    private volatile AndroidAopJoinPoint onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOPField;

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOPField == null) {
                synchronized (this) {
                    // The inner check under the lock keeps two threads that both saw null from
                    // each creating a point.
                    if (onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_b$Invoke06a98eb27f28504a3326bd4c93963504",
                                SilentClickListener.class, "onClick", "onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SilentClickListener$Invoke06a98eb27f28504a3326bd4c93963504(), false);
                        // The point is assigned only after configuration is complete, so lock-free
                        // readers are never handed a partly set-up point.
                        onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOPField = point;
                    }
                }
            }
            // The one-element array mirrors the single View declared in setArgClasses.
            onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The body is empty, so the click produces no effect of its own.
     */
    @AopKeep
    public final void onClick$$f9eb39061a3ba3da74dae3d46ff1fa74$$AndroidAOP(View view) {
    }

    /**
     * T is erased, so the cast never checks anything at runtime and the caught throwable is
     * rethrown unchanged. The return type only serves the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
