/*
 * A click listener that logs the first option of its config. onClick lazily builds one join point
 * per instance, names the MatchOnClick class as the cut to match, and passes each click's view to
 * it. The join point reaches the logging body through the Invoke adapter.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.session.SessionManager2;
import com.belrenor.logging.EventLogger;

public final class FirstOptionClickListener implements View.OnClickListener {
    /**
     * This field is null before the first click. Because it is volatile, the fully configured
     * point becomes visible to every thread once it is assigned.
     */
    private volatile AndroidAopJoinPoint onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOPField;

    public final Config config;

    public FirstOptionClickListener(Config config) {
        // The config is stored as given. A null config fails only later, when the inner body reads
        // config.item.
        this.config = config;
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOPField == null) {
                synchronized (this) {
                    // This re-check under the lock means concurrent first clicks build exactly one
                    // point.
                    if (onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_c$Invoke69e4217eb6b4e8b16b50fccfa1b8aa2d",
                                FirstOptionClickListener.class, "onClick", "onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FirstOptionClickListener$Invoke69e4217eb6b4e8b16b50fccfa1b8aa2d(), false);
                        // The point is published last, after every setter, so readers that skip
                        // the lock never see partial setup.
                        onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOPField = point;
                    }
                }
            }
            // The view goes in as the single argument that the adapter casts back from args[0].
            onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$6144c771bf88875b33cb86d307e9a113$$AndroidAOP(View view) {
        // Logs config.item.firstOption against the context from the SessionManager2 singleton.
        EventLogger.log(SessionManager2.getInstance().getContext(), config.item.firstOption);
    }

    /**
     * The unchecked cast to an erased T rethrows any throwable unchanged, checked ones included.
     * It never returns; the return type only satisfies the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
