/*
 * Gives AllPicActivity a fixed heading for this page through getTitleText. onResume goes through
 * an AndroidAopJoinPoint that is built on the first resume and cached in a volatile field. Its
 * helper class calls the final body method, which forwards to AllPicActivity.onResume, so the
 * superclass resume logic runs every time.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

public class Example3Activity extends AllPicActivity {
    /**
     * The join point is cached after the first resume. Volatile makes its full configuration
     * visible to any thread that reads it.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void initPics(List<Integer> pics) {
    }

    @Override
    protected String getTitleText() {
        return "案例3";
    }

    // Routes onResume through the AOP join point, which then calls the original body below.
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // Only the first caller to get the lock builds the point. Every later call skips both
            // the lock and the build.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_Example3Activity$Invoke4b24260924836796985a81c5effd5ef2",
                                Example3Activity.class, "onResume",
                                "onResume$$d5e6d4da8c146fabe7adedde734f8d40$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new Example3Activity$Invoke4b24260924836796985a81c5effd5ef2(), false);
                        // Publication comes last, after the helper and the signature data are set.
                        onResumeJoinPoint = point;
                    }
                }
            }
            // The null arguments match the empty argument class array, since the resume body takes
            // no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$d5e6d4da8c146fabe7adedde734f8d40$$AndroidAOP() {
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the caught Throwable, checked or not, leave without wrapping or a
        // throws clause.
        throw (T) thrown;
    }
}
