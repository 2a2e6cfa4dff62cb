/*
 * A click listener that logs the fourth option, which sits deeper in its config under
 * detail.extra. On the first click, onClick builds one join point per instance and matches it to
 * the MatchOnClick class. Each click's view is then passed to that join point, which reaches the
 * logging body through the Invoke adapter.
 */
package com.belrenor.clicks2;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.session.SessionManager2;
import com.belrenor.logging.EventLogger;

public final class FourthOptionClickListener implements View.OnClickListener {
    /**
     * This field is null until the first click. Being volatile lets threads that skip the lock
     * safely read the configured point.
     */
    private volatile AndroidAopJoinPoint onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOPField;

    public final Config config;

    public FourthOptionClickListener(Config config) {
        // The config is kept as given. A null config or a missing detail.extra shows up only when
        // the body runs, not here.
        this.config = config;
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOPField == null) {
                synchronized (this) {
                    // The inner check stops a second point from being built when two first clicks
                    // race past the outer check.
                    if (onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_f$Invokefce5b9da5b7dd6c49778c02dddf280cf",
                                FourthOptionClickListener.class, "onClick", "onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FourthOptionClickListener$Invokefce5b9da5b7dd6c49778c02dddf280cf(), false);
                        // The point is assigned only once fully configured, so the lock-free read
                        // never sees it half set up.
                        onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOPField = point;
                    }
                }
            }
            // The array holds exactly the one View that setArgClasses declares.
            onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$ecec1ed8646f049c4ccdc3ad34d0f9b4$$AndroidAOP(View view) {
        // Unlike the first three options, this reads config.detail.extra.fourthOption rather than
        // a field of config.item, then logs it with the session manager's context.
        EventLogger.log(SessionManager2.getInstance().getContext(), config.detail.extra.fourthOption);
    }

    /**
     * T is erased, so this unchecked cast lets any throwable escape unwrapped. The
     * RuntimeException return type is there only for the throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
