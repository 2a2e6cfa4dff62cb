/*
 * Static confirmation screen with no data and no setup. It supplies only its layout and title to
 * TitleFragmentActivity and offers close(View) to end the activity. Its onResume goes through an
 * AndroidAOP join point, which reaches super.onResume() through the companion invoke class and the
 * final renamed method.
 */
package com.eltara.courier.order_detail.view;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class SubmitSucPage extends TitleFragmentActivity {

    /**
     * Built on the first onResume and kept for this instance; volatile so the double-checked
     * locking publishes it only after it is fully configured.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Nothing to prepare, because the layout carries all of the content.
     */
    @Override
    protected void childCreateThing() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_submit_suc;
    }

    @Override
    protected String getTitleText() {
        return "转单";
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    // Routes onResume through the lifecycle aspect, which ends up calling super.onResume()
    @AopKeep
    @Override
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_SubmitSucPage$Invoke3da156a29fdce819589b66e93d3bf761",
                                SubmitSucPage.class, "onResume",
                                "onResume$$510959ed12ee7bb66f15dbc52d1bfcc5$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SubmitSucPage$Invoke3da156a29fdce819589b66e93d3bf761(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Null args because onResume takes no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$510959ed12ee7bb66f15dbc52d1bfcc5$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Ends the activity; the View argument is not used.
     */
    public void close(View v) {
        finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
