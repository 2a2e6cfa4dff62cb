/*
 * Gives one AllPicActivity picture screen its header title and routes its onResume through an
 * AndroidAOP join point. The point is created on the first resume and kept in a volatile field.
 * Running it reaches, through the paired Invoke class, the $$AndroidAOP method that calls the real
 * super.onResume.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

/**
 * Description:基础操作
 */
public class BaseOperationActivity extends AllPicActivity {
    /**
     * Join point cache; stays null until the first onResume and is then shared by every later
     * resume of this activity.
     */
    private volatile AndroidAopJoinPoint onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOPField;

    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "示例速运门店店员基础操作";
    }

    // Routes onResume through the AOP join point so the MatchActLifecycle advice runs
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking on this ensures a single build; the volatile field makes the
            // finished point visible to other threads.
            if (onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_BaseOperationActivity$Invoke95f4c4d479fac4b78b8c6aa8b9dcdbd7",
                                BaseOperationActivity.class, "onResume",
                                "onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        // No argument classes or names, since onResume takes no parameters;
                        // joinPointExecute below therefore passes null.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BaseOperationActivity$Invoke95f4c4d479fac4b78b8c6aa8b9dcdbd7(), false);
                        onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$0a5bb9872cc799b5f7ab272ef2a8d4fe$$AndroidAOP() {
        // Reached only through the join point; skipping it would make Android raise
        // SuperNotCalledException.
        super.onResume();
    }

    /**
     * Rethrows the Throwable unchanged, checked or not, because the generic cast is erased and
     * nothing wraps it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
