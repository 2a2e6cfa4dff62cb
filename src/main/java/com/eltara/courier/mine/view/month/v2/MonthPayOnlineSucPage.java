/*
 * Shows a fixed page titled "收款" with a back text that closes the activity when tapped. The back
 * view is bound through the FVBId and Click annotations, and its clicks arrive in onClickNotBack.
 * onResume goes through a join point built once on the first resume, and that join point reaches
 * super.onResume() only through the invoker class in this package.
 */
package com.eltara.courier.mine.view.month.v2;

import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class MonthPayOnlineSucPage extends TitleFragmentActivity {

    @FVBId(R.id.page_month_pay_online_suc_back)
    @Click
    private TextView mBack;

    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onClickNotBack(View v) {
        // Only the back view is handled here, and any other id falls through with no action.
        switch (v.getId()) {
            case R.id.page_month_pay_online_suc_back:
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_month_pay_online_suc;
    }

    @Override
    protected String getTitleText() {
        return "收款";
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Uses the same once-only, double-checked build as the list page, and the volatile
            // field makes the published point visible fully built.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthPayOnlineSucPage$Invoke0f7a15cbeea8ea566d21346ff05d7228",
                                MonthPayOnlineSucPage.class, "onResume",
                                "onResume$$484b9efc04746df5d55dd4428b898af4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthPayOnlineSucPage$Invoke0f7a15cbeea8ea566d21346ff05d7228(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Passes any Throwable through unchanged, checked ones included, without declaring
            // them.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$484b9efc04746df5d55dd4428b898af4$$AndroidAOP() {
        super.onResume();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
