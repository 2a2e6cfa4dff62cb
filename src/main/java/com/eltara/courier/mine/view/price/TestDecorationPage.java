/*
 * A ReLoadActivity subclass titled "测试" (test). It returns 0 as its success layout, and its
 * loadData, initSucLayout and click hooks are empty. onResume uses the same lazily built
 * AndroidAopJoinPoint route to super.onResume, through TestDecorationPageOnResumeInvoke and the
 * public bridge method.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.ReLoadActivity;

public class TestDecorationPage extends ReLoadActivity {

    /**
     * volatile so the join point built under the lock in onResume is seen fully set up.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected int getSucLayout() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "测试";
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initSucLayout() {

    }

    @Override
    protected void onClickNotBack(View v) {

    }

    // Lazily builds the join point that routes onResume through the lifecycle aspect
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                // Inner check under the lock keeps one join point per instance even when resumes
                // race.
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_TestDecorationPage$Invoke7aacc1d935de2bc1420e40f1c13b26ac",
                                TestDecorationPage.class, "onResume",
                                "onResume$$6b4cc744b2dee8aef969d357a2cce770$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TestDecorationPageOnResumeInvoke(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Executes the join point, which ends in the bridge calling super.onResume.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows the caught Throwable unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public so TestDecorationPageOnResumeInvoke can invoke it.
     */
    @AopKeep
    public final void onResume$$6b4cc744b2dee8aef969d357a2cce770$$AndroidAOP() {
        super.onResume();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
