/*
 * A brand list screen variant that goes to the detail page but not to setting the order, and takes
 * its entry comcode from the launching intent. Its onResume follows a lazy join-point pattern: it
 * builds an AndroidAopJoinPoint matched to MatchActLifecycle once, executes it, and the Invoke
 * adapter then runs the renamed method that calls super.onResume.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Intent;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public class ExpressBrandUnPayDetail extends ExpressBrandListAbstract {

    /**
     * Volatile so that, with the double-checked locking below, other threads see a fully built
     * join point.
     */
    private volatile AndroidAopJoinPoint onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOPField;

    @AopKeep
    @Override
    protected void onResume() {
        try {
            // lazily build the join point that routes onResume through the lifecycle aspect
            if (onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checked again under the lock so that only one join point is built even if
                    // two threads race.
                    if (onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ExpressBrandUnPayDetail$Invokeb90b80de8a51bc244696e1148d74c9ad",
                                ExpressBrandUnPayDetail.class, "onResume",
                                "onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ExpressBrandUnPayDetail$Invokeb90b80de8a51bc244696e1148d74c9ad(),
                                false);
                        onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOPField = point;
                    }
                }
            }
            // Executes with no arguments; the adapter registered above leads to the super.onResume
            // call below.
            onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Any Throwable from the join point, checked or not, is rethrown unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$1825bc48bd75284b6b1e2cf0e64bf532$$AndroidAOP() {
        super.onResume();
    }

    @Override
    protected boolean toDetailPage() {
        return true;
    }

    @Override
    protected boolean toSetEleOrder() {
        return false;
    }

    @Override
    protected String getEnterComcode() {
        // If the intent has no "comcode" extra, getStringExtra returns null, so callers receive
        // null.
        final Intent intent = getIntent();
        return intent.getStringExtra("comcode");
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
