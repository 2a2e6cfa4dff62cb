/*
 * Sets the header title for one AllPicActivity picture screen and sends its onResume through an
 * AndroidAOP join point. The point is built on the first resume and cached in a volatile field.
 * Executing it hands control, through the paired Invoke class, to the $$AndroidAOP method that
 * performs the real super.onResume.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

/**
 * Description:注意事项
 */
public class AttentionActivity extends AllPicActivity {
    /**
     * Cached join point; null until the first onResume, then reused for every later resume of this
     * instance.
     */
    private volatile AndroidAopJoinPoint onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOPField;

    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "示例速运门店现场作业注意事项";
    }

    // Routes onResume through the AOP join point so the MatchActLifecycle advice runs
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking on this: only one thread builds the point, and the volatile
            // write publishes it complete.
            if (onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_AttentionActivity$Invoke56ef27ea8cf74baa0e16392901f5c141",
                                AttentionActivity.class, "onResume",
                                "onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        // Empty class and name arrays because onResume has no parameters, which is
                        // also why joinPointExecute gets null args.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AttentionActivity$Invoke56ef27ea8cf74baa0e16392901f5c141(), false);
                        onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$43bdfef1da20366c2718c10d7fbc8bda$$AndroidAOP() {
        // The only path to the framework's onResume; Android throws SuperNotCalledException if it
        // never runs.
        super.onResume();
    }

    /**
     * Throws the caught Throwable as-is; the erased cast lets checked exceptions through without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
