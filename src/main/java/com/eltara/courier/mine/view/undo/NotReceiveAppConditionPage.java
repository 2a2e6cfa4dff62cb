/*
 * A screen with a fixed layout and title and no setup or click logic, whose onResume runs through
 * an AndroidAOP join point so that aspects matched by MatchActLifecycle can wrap it. The point is
 * built on the first resume and reused after that; its invoke bridge calls back into the final
 * method that runs super.onResume.
 */
package com.eltara.courier.mine.view.undo;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class NotReceiveAppConditionPage extends TitleFragmentActivity {
    /**
     * Written only under the lock in onResume; volatile makes the fully configured point visible
     * to threads that skip the lock.
     */
    private volatile AndroidAopJoinPoint onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOPField;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_not_receive_app_condition;
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected void onClickNotBack(View v) {

    }


    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    // onResume is routed through a lazily created AOP join point that ends in the original body below
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second null check stops two threads that both saw null from each
                    // building a separate point.
                    if (onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_undo_NotReceiveAppConditionPage$Invoke55774fc75c1bbeef2b7f95c6801425ec",
                                NotReceiveAppConditionPage.class, "onResume",
                                "onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NotReceiveAppConditionPage$Invoke55774fc75c1bbeef2b7f95c6801425ec(),
                                false);
                        // The point is stored only after all its setters have run, so a reader
                        // never sees a half-configured point.
                        onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$fa0ed4ea23a8fc8828906b55c9c90e8d$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Rethrows any throwable unchecked: the cast to T is erased, so checked exceptions pass
     * through without being declared, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
