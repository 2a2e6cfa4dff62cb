/*
 * Gives AllPicActivity a fixed heading for this page through getTitleText. onResume is routed
 * through an AndroidAopJoinPoint that is built lazily once and then reused. Its helper class calls
 * the final body method, which forwards to AllPicActivity.onResume, so the superclass resume logic
 * still runs.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

public class Example2Activity extends AllPicActivity {
    /**
     * The join point is built once, lazily. Volatile makes a non-null value carry the point's full
     * configuration to the thread that reads it.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void initPics(List<Integer> pics) {
    }

    @Override
    protected String getTitleText() {
        return "案例2";
    }

    // Routes onResume through the AOP join point, which then calls the original body below.
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // The second null check inside the lock stops a racing caller from building another
            // point.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_Example2Activity$Invokedbce5da512bb20e75b61f2f6224f3112",
                                Example2Activity.class, "onResume",
                                "onResume$$dae4ca07f57efa324d7d87724c4b4b21$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Example2Activity$Invokedbce5da512bb20e75b61f2f6224f3112(), false);
                        // The point is assigned after every setter has run, so readers never see
                        // it half-built.
                        onResumeJoinPoint = point;
                    }
                }
            }
            // The arguments are null because the resume body takes no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$dae4ca07f57efa324d7d87724c4b4b21$$AndroidAOP() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws any Throwable unwrapped. The method never returns.
        throw (T) thrown;
    }
}
