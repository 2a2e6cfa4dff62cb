/*
 * A brand list variant whose onResume goes through an AndroidAOP lifecycle join point before the
 * superclass onResume runs. Its toDetailPage always answers false and its toSetEleOrder always
 * answers true. The join point is built on the first resume under a lock on this instance and
 * published through a volatile field. Every later resume reuses it with no arguments.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

/**
 * 快递公司列表
 */
public class ExpressBrandListBottom extends ExpressBrandListAbstract {
    // 生命周期切面的连接点，首次 onResume 时创建
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // With the double check, only the first resume takes the lock, and two racing resumes
            // cannot both build a point.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ExpressBrandListBottom$Invoke8b47afa0a2578c23b508e05badced188",
                                ExpressBrandListBottom.class, "onResume",
                                "onResume$$d6d4ef761e5d3f8a89104eeb2125f689$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ExpressBrandListBottom$Invoke8b47afa0a2578c23b508e05badced188(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Passes null as the argument array, matching the empty argument and parameter lists
            // set above.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$d6d4ef761e5d3f8a89104eeb2125f689$$AndroidAOP() {
        // Holds the actual resume work, which is the superclass onResume; the join point's Invoke
        // class calls it.
        super.onResume();
    }

    @Override
    protected boolean toDetailPage() {
        // This variant always reports false here.
        return false;
    }

    @Override
    protected boolean toSetEleOrder() {
        // This variant always reports true here.
        return true;
    }

    /**
     * Rethrows any Throwable as itself without wrapping, because the cast to T is unchecked under
     * erasure.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
