/*
 * Shows the result of a certification review: the application time, the review state and, for a
 * rejection, the reason. All three are read from the extras that startAct puts in the intent. The
 * status string picks the layout. CHECKWAIT shows the pending state and hides the reason row and
 * the recertify button, UNPASS shows the rejection with its reason, and any other value fills only
 * the time. onClick and onResume each go through a lazily built AndroidAOP join point, which
 * reaches the real bodies through the two Invoke adapters.
 */
package com.eltara.courier.ui.certify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.widget.CertifyItem;

/**
 * 审核状态展示页面
 */
public class CertifyResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.item_certify_reason)
    CertifyItem mCertifyReason;

    @FVBId(R.id.item_certify_state)
    CertifyItem mCertifyState;

    @FVBId(R.id.item_certify_time)
    CertifyItem mCertifyTime;

    /**
     * Each join point is built once under the instance lock and kept volatile so other threads see
     * a fully initialised point.
     */
    private volatile AndroidAopJoinPoint onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOPField;

    /**
     * Recertify view; initData hides it while the review is still pending.
     */
    @Click
    @FVBId(R.id.tv_recertify)
    TextView tvReCertify;

    /**
     * Puts the three values in under the keys initData reads back; status must be CHECKWAIT or
     * UNPASS for the state row to be filled.
     */
    public static void startAct(Context context, String status, String time, String reason) {
        Intent intent = new Intent(context, CertifyResultActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("status", status);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_result);
        LW.go(this);

        initTitleBar("审核结果");

        initData();
    }

    private void initData() {
        // A missing extra still yields null: time goes straight to setContent, and a null status
        // matches neither branch because the literal is the receiver of equals.
        if (getIntent() != null) {
            String time = getIntent().getStringExtra("time");//申请时间
            String status = getIntent().getStringExtra("status");//返回的审核状态
            String reason = getIntent().getStringExtra("reason");//不通过的原因

            mCertifyTime.setContent(time);

            // Example: startAct(ctx, "CHECKWAIT", t, r) shows the pending state and hides both the
            // reason row and the recertify button, so r is never shown.
            if ("CHECKWAIT".equals(status)) {
                mCertifyState.setContent("待审核");
                mCertifyReason.setVisibility(View.GONE);
                tvReCertify.setVisibility(View.GONE);
            } else if ("UNPASS".equals(status)) {
                mCertifyState.setContent("审核未通过");
                mCertifyReason.setContent(reason);
            }
        }
    }

    @AopKeep
    public final void onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOP(View v) {
        // Only the recertify view is handled; clicks with any other id do nothing.
        if (v.getId() == R.id.tv_recertify) {
            //重新认证
            startActivity(new Intent(this, ActivityCertifyMain.class));
            // Finishing after the launch drops this result page from the back stack, so Back from
            // the certify screen does not return here.
            finish();
        }
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // 首次调用时创建切点，之后复用
            if (onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOPField == null) {
                synchronized (this) {
                    // The second null check under the lock keeps concurrent first clicks from each
                    // building a point.
                    if (onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_CertifyResultActivity$Invokee7ac40e3365e22a8bae121e2839a25d4",
                                CertifyResultActivity.class, "onClick",
                                "onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // The argument types and names must match the array passed to
                        // joinPointExecute below: one View named v.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CertifyResultActivity$Invokee7ac40e3365e22a8bae121e2839a25d4(), false);
                        onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view goes in as element 0, which
            // CertifyResultActivity$Invokee7ac40e3365e22a8bae121e2839a25d4 casts back to View.
            onClick$$014c4a5494d392ed970224b762eabd94$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Rethrows any throwable unchanged, including checked ones, instead of wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // 首次调用时创建切点，之后复用
            if (onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_certify_CertifyResultActivity$Invoke08c45734bcae910034a59f4e2ae15d3a",
                                CertifyResultActivity.class, "onResume",
                                "onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CertifyResultActivity$Invoke08c45734bcae910034a59f4e2ae15d3a(), false);
                        onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOPField = point;
                    }
                }
            }
            // Runs with no arguments; super.onResume() is reached only through the adapter calling
            // the renamed method below.
            onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$3a8d3babe9cc5b17e5e7d8ff53957228$$AndroidAOP() {
        // Only place the base onResume runs for this activity.
        super.onResume();
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T lets checked throwables pass without a throws clause; the method never
        // returns.
        throw (T) thrown;
    }
}
