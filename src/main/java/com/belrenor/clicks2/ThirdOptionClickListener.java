/*
 * A click listener that logs the third option of its config. onClick builds one join point per
 * instance on the first click, matched to the MatchOnClick class, and forwards each click's view
 * to it. The Invoke adapter connects that point to the logging body.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.session.SessionManager2;
import com.belrenor.logging.EventLogger;

public final class ThirdOptionClickListener implements View.OnClickListener {
    /**
     * This field is null until the first click. Because it is volatile, the configured point is
     * visible to every thread once it is assigned.
     */
    private volatile AndroidAopJoinPoint onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOPField;
    public final Config config;
    public ThirdOptionClickListener(Config config) {
        // The config is stored as given. Null values show up only when the body reads config.item.
        this.config = config;
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOPField == null) {
                synchronized (this) {
                    // This second check inside the lock ensures concurrent first clicks build only
                    // one point.
                    if (onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_e$Invoke2cf3a1dbeae09a9b4304ec1bef065d77",
                                ThirdOptionClickListener.class, "onClick", "onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ThirdOptionClickListener$Invoke2cf3a1dbeae09a9b4304ec1bef065d77(), false);
                        // The point is published last, so readers that skip the lock never see
                        // missing settings.
                        onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOPField = point;
                    }
                }
            }
            // The view becomes args[0], the single argument that the adapter casts back to View.
            onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$98331b86d0344f8ffff0339284b3b0ca$$AndroidAOP(View view) {
        // Logs config.item.thirdOption with the SessionManager2 singleton's context.
        EventLogger.log(SessionManager2.getInstance().getContext(), config.item.thirdOption);
    }

    /**
     * The unchecked cast to an erased T lets any caught throwable propagate unwrapped. The method
     * never returns; its return type only makes the throw statement compile.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
