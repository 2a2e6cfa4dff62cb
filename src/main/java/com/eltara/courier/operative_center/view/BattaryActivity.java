/*
 * Provides the header title for one AllPicActivity picture screen and passes its onResume through
 * an AndroidAOP join point. That point is made on the first resume and stored in a volatile field.
 * Executing it calls, via the paired Invoke class, the $$AndroidAOP method holding the real
 * super.onResume.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

/**
 * Description:国际件电池货
 */
public class BattaryActivity extends AllPicActivity {
    /**
     * Join point held across resumes; null only before the first onResume, after which the same
     * point is reused.
     */
    private volatile AndroidAopJoinPoint onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOPField;

    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "国际件电池货";
    }

    // Routes onResume through the AOP join point so the MatchActLifecycle advice runs
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking on this: one thread builds the point, and the volatile write
            // publishes it fully set up.
            if (onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_BattaryActivity$Invokebed4e0f7cc6168d6739f4a13b547defc",
                                BattaryActivity.class, "onResume",
                                "onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        // Empty arrays because onResume takes no parameters, matching the null
                        // args passed to joinPointExecute.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BattaryActivity$Invokebed4e0f7cc6168d6739f4a13b547defc(), false);
                        onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$f568c2389f9d1470f1b0befd2b0c0f83$$AndroidAOP() {
        // The sole call into the framework's onResume; Android fails the activity with
        // SuperNotCalledException if it is skipped.
        super.onResume();
    }

    /**
     * Throws the caught Throwable as-is; type erasure lets checked exceptions escape without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
