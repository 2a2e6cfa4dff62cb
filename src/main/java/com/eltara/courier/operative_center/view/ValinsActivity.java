/*
 * A screen built on AllPicActivity that sets its title text and adds no pictures, with onResume
 * routed through the AOP library. onResume lazily builds one AndroidAopJoinPoint per instance,
 * tied to the match class com.eltara.aop.MatchActLifecycle and to the invoke adapter, then
 * executes it. Through that adapter the join point reaches the final method that runs
 * super.onResume.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

public class ValinsActivity extends AllPicActivity {
    private volatile AndroidAopJoinPoint onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOPField;

    // 生命周期切面：通过 AOP 连接点调用父类 onResume
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // Double-checked locking on the volatile field: only the first resume builds the
            // point, and later resumes skip the lock.
            if (onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_ValinsActivity$Invoke9c5d208d98c272fa1d99af126bcabf73",
                                ValinsActivity.class, "onResume",
                                "onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ValinsActivity$Invoke9c5d208d98c272fa1d99af126bcabf73(), false);
                        onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOPField = point;
                    }
                }
            }
            // Passes no arguments, matching the empty arg classes and param names set above.
            onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$98f1659925176c44912a02b2e266d802$$AndroidAOP() {
        // The real lifecycle work; keeping it final and separate lets the join point call it
        // without re-entering the overridden onResume.
        super.onResume();
    }

    @Override
    protected String getTitleText() {
        return "保价";
    }

    @Override
    protected void initPics(List<Integer> pics) {
    }

    /**
     * Throws any Throwable unchanged, checked ones included, by casting to an inferred unchecked
     * type; the return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
