/*
 * A brand list screen variant that shows a head and goes neither to the detail page nor to setting
 * the order. Its onResume is routed through an AndroidAopJoinPoint whose cut matches
 * MatchActLifecycle. The join point calls the Invoke adapter, which runs the renamed method that
 * calls super.onResume.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public class ExpressBrandNormal extends ExpressBrandListAbstract {

    /**
     * Volatile so that, with the double-checked locking below, other threads see a fully built
     * join point.
     */
    private volatile AndroidAopJoinPoint onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOPField;

    @Override
    protected boolean hasHead() {
        return true;
    }

    @AopKeep
    @Override
    protected void onResume() {
        try {
            // lazily build the join point that routes onResume through the lifecycle aspect
            if (onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checked again under the lock so that only one join point is ever built for
                    // this instance.
                    if (onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ExpressBrandNormal$Invoke0f10928188323c2365fee511fde3284f",
                                ExpressBrandNormal.class, "onResume",
                                "onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ExpressBrandNormal$Invoke0f10928188323c2365fee511fde3284f(), false);
                        onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the join point with no arguments; through the adapter set above, it reaches the
            // method below.
            onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked ones included, because the
            // generic cast is erased; the return type only lets this throw statement compile.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$53ca86b2ceddc6a5af22e9d49b24f9da$$AndroidAOP() {
        super.onResume();
    }

    @Override
    protected boolean toDetailPage() {
        return false;
    }

    @Override
    protected boolean toSetEleOrder() {
        return false;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
