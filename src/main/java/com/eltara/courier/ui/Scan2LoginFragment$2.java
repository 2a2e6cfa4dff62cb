/*
 * Second dismiss listener, with the same behaviour as Scan2LoginFragment$1: a click calls popuBack
 * on the fragment. Each click passes through an AndroidAOP join point matched against
 * MatchOnClick, which onClick creates on first use and then reuses. The join point reaches the
 * body through its paired adapter.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

class Scan2LoginFragment$2 implements View.OnClickListener {
    /**
     * Volatile and null until first use, so a point published under the lock is visible to other
     * threads.
     */
    private volatile AndroidAopJoinPoint onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOPField;
    final Scan2LoginFragment fragment;

    Scan2LoginFragment$2(final Scan2LoginFragment fragment) {
        this.fragment = fragment;
    }

    @AopKeep
    public final void onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOP(View v) {

        fragment.popuBack();
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // The point is stored only after every setter has run, and the second null check stops
            // two racing clicks from each building one.
            if (onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_Scan2LoginFragment$2$Invoked486a117831590715bbf0312448ef032",
                                Scan2LoginFragment$2.class, "onClick",
                                "onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Scan2LoginFragment$2$Invoked486a117831590715bbf0312448ef032(),
                                false);
                        onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$91c29c3b052f2c8665d86c993676b0aa$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Propagates the join point's or the body's throwable without wrapping it in another
            // exception.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased, so checked exceptions pass through undeclared. The method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
