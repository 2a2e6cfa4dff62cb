/*
 * A click listener that logs the second option of its config. onClick builds one join point per
 * instance on the first click, marks the MatchOnClick class as the cut to match, and hands each
 * click's view to it. The Invoke adapter connects that join point to the logging body.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.session.SessionManager2;
import com.belrenor.logging.EventLogger;

public final class SecondOptionClickListener implements View.OnClickListener {
    /**
     * This field is null before the first click. Because it is volatile, a thread that reads it
     * non-null also sees all of its configuration.
     */
    private volatile AndroidAopJoinPoint onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOPField;

    public final Config config;

    public SecondOptionClickListener(Config config) {
        // The config is stored as given. A null config surfaces only when the body reads
        // config.item.
        this.config = config;
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOPField == null) {
                synchronized (this) {
                    // This re-check inside the lock ensures that only one point is ever built,
                    // even when first clicks race.
                    if (onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_d$Invoke584f6b2a7539fa5f4249ed21c2b88809",
                                SecondOptionClickListener.class, "onClick", "onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SecondOptionClickListener$Invoke584f6b2a7539fa5f4249ed21c2b88809(), false);
                        // The point is published after all setters have run, so the fast path
                        // never sees a partial point.
                        onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOPField = point;
                    }
                }
            }
            // The view is wrapped as the single argument that the adapter reads at index 0.
            onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$990f18e7fe795b558e8f8bfa1e35ce78$$AndroidAOP(View view) {
        // Logs config.item.secondOption with the context taken from the SessionManager2 singleton.
        EventLogger.log(SessionManager2.getInstance().getContext(), config.item.secondOption);
    }

    /**
     * The unchecked cast to an erased T rethrows the original throwable without wrapping it. The
     * RuntimeException return type only makes the throw at the call site compile.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
