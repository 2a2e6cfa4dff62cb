/*
 * Shows the withdrawable balance and links to the withdrawal, reward, income detail, deposit
 * refund and service agreement screens. Each onResume reloads the balance with the getCashBalance
 * request and fills the total and detail views. Clicks and onResume enter through
 * AndroidAopJoinPoint objects that are built lazily, and each one registers an InvokeMethod object
 * that calls the renamed body. The deposit refund button only starts fetchDepositAmountUseCase.
 * The LiveData observer registered in onCreate then shows progress, shows a tip, or opens the
 * refund screen, depending on the result.
 */
package com.eltara.courier.mine.view.getcash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Protocols;
import com.eltara.constants.WebHelper;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.Result;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.mine.view.platform_dispatch_orders.DepositRefundActivity;
import com.eltara.courier.pdo.model.vo.DepositAmount;
import com.eltara.domain.pdo.FetchDepositAmountUseCase;
import com.eltara.util.SpannableUtil;
import com.kymjs.rxvolley.client.HttpParams;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 提现页面
 */
public class GetCashActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mTextRight;
    @Click
    @FVBId(R.id.activity_get_cash_protocol)
    private TextView tvProtocol;
    @FVBId(R.id.activity_get_cash_total)
    private TextView mTotal;
    @FVBId(R.id.activity_get_cash_detail)
    private TextView mBalanceDetail;
    @Click
    @FVBId(R.id.page_get_cash_get_right_now)
    private TextView mGetRightNow;

    @Click
    @FVBId(R.id.activity_get_cash_my_reward)
    private TextView mMyReward;

    @Click
    @FVBId(R.id.tv_deposit_refund)
    private TextView tvDepositRefund;

    /**
     * Both join point fields are volatile and are built once under the double-checked lock in
     * onClick or onResume. A thread that reads a non-null field therefore also sees the
     * configuration done before it was stored.
     */
    private volatile AndroidAopJoinPoint onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOPField;

    /**
     * Both of these are created with the activity, and amount comes from this same use case
     * instance. That is why results started by execute in checkIfHasDepositAmount reach the
     * observer registered in onCreate.
     */
    private final FetchDepositAmountUseCase fetchDepositAmountUseCase = new FetchDepositAmountUseCase();
    LiveData<Result<DepositAmount>> amount = fetchDepositAmountUseCase.observe();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        LW.go(this);
        initTitleThing();

        // With this activity as owner, results are delivered only while its lifecycle allows. A
        // null result is ignored. For example, SUCCESS with TOTAL 0 shows the tip, while TOTAL 5
        // opens DepositRefundActivity.
        amount.observe(this, new Observer<Result<DepositAmount>>() {
            @Override
            public void onChanged(Result<DepositAmount> result) {
                if (result == null) {
                    return;
                }
                switch (result.getStatus()) {
                    case SUCCESS:
                        progressHide();
                        // When data is null, the check falls to the else branch and the refund
                        // screen still opens.
                        if (result.getData() != null && result.getData().getTOTAL() == 0) {
                            showRefundDepositDialog();
                        } else {
                            startActivity(DepositRefundActivity.Companion.newIntent(GetCashActivity.this));
                        }
                        break;
                    case FAILED:
                        progressHide();
                        // The progress dialog shown for RUNNING is hidden before the error is
                        // passed to ExtensionsKt.defaultHandle.
                        ExtensionsKt.defaultHandle(result.getError());
                        break;
                    case RUNNING:
                        progressShow("加载中...");
                        break;
                    default:
                        break;
                }

            }
        });

    }

    private void showRefundDepositDialog() {
        // The button callback returns null, so tapping it only closes the tip. The last argument
        // is passed as null.
        UIExtKt.showTip(this, "提示", "您尚未缴纳保证金或保证金已经退还", "知道了", () -> null, null);
    }

    @AopKeep
    public final void onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOP() {
        // super.onResume runs first so the base class lifecycle work finishes before the request,
        // and the balance is fetched again each time the screen comes back to the front.
        super.onResume();
        // 接口获得余额
        getMoneyCount();
    }

    /**
     * Reads the title and protocol views, so onCreate calls it after setContentView.
     */
    private void initTitleThing() {
        this.mTitle.setText("提现");
        this.mTextRight.setVisibility(View.VISIBLE);
        this.mTextRight.setText("收支明细");
        this.tvProtocol.setText(Protocols.collectionServiceText());
    }

    /**
     * 获取可以提现的金额
     */
    private void getMoneyCount() {
        // Both callbacks hide this progress dialog. If the response has no data object, suc hides
        // it and then returns without touching the views.
        progressShow("正在获取可提现金额...");
        HttpParams params = new HttpParams();

        params.put("method", "getCashBalance");

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                progressHide();
                JSONObject object = json.optJSONObject("data");
                if (object == null)
                    return;

                // optDouble makes the value a double, so 12 shows as "￥12.0". A missing amount key
                // gives NaN and shows "￥NaN".
                mTotal.setText("￥" + object.optDouble("amount"));
                // For example, withdrawable 8.5 and waitcashout 0 produce "可提现金额8.5元，待入账微信金额0.0元",
                // with both amounts and their 元 in #FF7F02.
                mBalanceDetail.setText(
                        new SpannableStringBuilder()
                                .append("可提现金额")
                                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), object.optDouble("withdrawable") + "元"))
                                .append("，待入账微信金额")
                                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), object.optDouble("waitcashout") + "元")));
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // The toast puts the server info after a fixed prefix. super.notSuc runs only
                // after that.
                Toast.makeText(GetCashActivity.this, "获取金额失败，" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });
    }

    @AopKeep
    public final void onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOP(View v) {
        // Dispatches on the id of the clicked view. Ids with no case do nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                this.finish();
                break;
            case R.id.activity_get_cash_my_reward:
                openPage(MyRewardPage.class);
                break;
            case R.id.activity_title_text_right:
                startActivity(new Intent(this, GetAndUseDetail.class));
                break;
            case R.id.page_get_cash_get_right_now:
                Intent intent = new Intent(this, RealGetCashActivity.class);
                // Passes on the weixinName extra this activity was started with. If that extra is
                // absent, getStringExtra yields null and null is stored.
                intent.putExtra("weixinName", getIntent().getStringExtra("weixinName"));
                startActivity(intent);
                break;
            case R.id.tv_deposit_refund:
                // Only starts the fetch. Whether a tip or the refund screen appears is decided in
                // the amount observer.
                checkIfHasDepositAmount();
                break;
            case R.id.activity_get_cash_protocol:
                WebHelper.openWeb(this, "https://cc.courier-app.example/collection_service.html");
                break;
            default:
                break;
        }
    }

    private void checkIfHasDepositAmount() {
        // The use case takes Unit, so it gets the Unit singleton as a placeholder input.
        fetchDepositAmountUseCase.execute(Unit.INSTANCE);
    }

    /**
     * Every click goes through one join point, set to match com.eltara.aop.MatchOnClick. It
     * reaches the body through the Invoke5db8… class.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Any Throwable from the join point, checked or not, is rethrown unchanged through
        // rethrow$ instead of being wrapped.
        try {
            if (onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOPField == null) {
                        // The point gets this class, the original method name, the renamed body
                        // name and this instance. The InvokeMethod set below calls that body.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetCashActivity$Invoke5db8d146d236f6cc3b96f0f2995f3b57",
                                GetCashActivity.class, "onClick",
                                "onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCashActivity$Invoke5db8d146d236f6cc3b96f0f2995f3b57(), false);
                        onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOPField = point;
                    }
                }
            }
            // The view is passed as a one-element argument array, matching the single View class
            // and the "v" name set above.
            onClick$$c1f25cd01a66c9484629e0d68fb7547f$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same pattern as onClick, matched against com.eltara.aop.MatchActLifecycle. The body is
     * the renamed onResume method.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetCashActivity$Invokec6f058ba9ec62cc4e7ce1ca9687436f8",
                                GetCashActivity.class, "onResume",
                                "onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCashActivity$Invokec6f058ba9ec62cc4e7ce1ca9687436f8(), false);
                        onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOPField = point;
                    }
                }
            }
            // No argument array is passed, because onResume takes no parameters, as
            // setArgClasses(new Class[0]) records.
            onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because T is erased, the cast does nothing at run time and the original Throwable propagates
     * as is. The RuntimeException return type lets callers write throw rethrow$(...) as a
     * statement that ends the path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
