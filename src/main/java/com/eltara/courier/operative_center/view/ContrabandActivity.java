/*
 * Supplies the header title for one AllPicActivity picture screen and routes its onResume through
 * an AndroidAOP join point. The point is built lazily on the first resume and cached in a volatile
 * field. Running it passes control, through the paired Invoke class, to the $$AndroidAOP method
 * that runs the real super.onResume.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

/**
 * Description:违禁品
 */
public class ContrabandActivity extends AllPicActivity {
    /**
     * Cached join point for onResume; null before the first resume and reused for every resume
     * after it.
     */
    private volatile AndroidAopJoinPoint onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOPField;

    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "违禁品";
    }

    // Routes onResume through the AOP join point so the MatchActLifecycle advice runs
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking on this guarantees one build; the volatile field publishes
            // the finished point safely to readers.
            if (onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_ContrabandActivity$Invokef3155c0024ce6aeb30c6c73dbc0b7a6c",
                                ContrabandActivity.class, "onResume",
                                "onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        // No parameter classes or names because onResume has none;
                        // joinPointExecute below accordingly receives null args.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ContrabandActivity$Invokef3155c0024ce6aeb30c6c73dbc0b7a6c(), false);
                        onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$a534b48ae8a8b755f31e00331e91c675$$AndroidAOP() {
        // Only route to the framework's onResume; if it never runs, Android throws
        // SuperNotCalledException.
        super.onResume();
    }

    /**
     * Throws the caught Throwable unchanged; the erased generic cast lets checked exceptions pass
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
