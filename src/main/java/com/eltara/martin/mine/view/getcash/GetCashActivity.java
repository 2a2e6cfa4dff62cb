/*
 * Shows the user's withdrawable balance and sends taps to the reward, withdraw-now, income/expense
 * detail, protocol and deposit-refund screens. The balance is fetched again in each onResume by a
 * GET with method getCashBalance, so it refreshes whenever the screen comes back to the front.
 * Deposit refunds go through a use case whose LiveData is observed from onCreate. A tap executes
 * the use case, and the observer shows progress, then either shows a tip when the fetched TOTAL is
 * zero or opens DepositRefundActivity. Both request paths hide the progress indicator before they
 * report a failure.
 */
package com.eltara.martin.mine.view.getcash;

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

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Protocols;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.Result;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.pdo.model.vo.DepositAmount;
import com.eltara.domain.pdo.FetchDepositAmountUseCase;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.DepositRefundActivity;
import com.kymjs.rxvolley.client.HttpParams;

import kotlin.Unit;

import org.json.JSONObject;

/************************
 * 功能描述：我的提现页面
**************************/

public class GetCashActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.activity_get_cash_total)
    private TextView mTotal;
    @Click
    @FVBId(R.id.page_get_cash_get_right_now)
    private TextView mGetRightNow;
    @Click
    @FVBId(R.id.activity_get_cash_my_reward)
    private TextView mMyReward;
    @Click
    @FVBId(R.id.tv_deposit_refund)
    private TextView tvDepositRefund;
    @Click
    @FVBId(R.id.activity_get_cash_protocol)
    private TextView tvProtocol;

    @FVBId(R.id.activity_get_cash_detail)
    private TextView mBalanceDetail;
    @FVBId(R.id.tv_title)
    private TextView mTitle;
    @Click
    @FVBId(R.id.iv_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.tv_action)
    private TextView mTextRight;

    /**
     * The use case and the amount LiveData below must come from the same instance, since taps
     * execute this object and the observer listens on amount.
     */
    private FetchDepositAmountUseCase fetchDepositAmountUseCase = new FetchDepositAmountUseCase();

    LiveData<Result<DepositAmount>> amount = fetchDepositAmountUseCase.observe();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        LW.go(this);

        initTitleThing();

        // The observer is tied to this activity's lifecycle. Its results come from
        // checkIfHasDepositAmount executing the use case, passing through RUNNING and then SUCCESS
        // or FAILED.
        amount.observe(this, new Observer<Result<DepositAmount>>() {
            @Override
            public void onChanged(Result<DepositAmount> depositAmount) {
                // A null result is ignored and leaves any progress indicator as it is.
                if (depositAmount == null) return;
                switch (depositAmount.getStatus()) {
                    case RUNNING: {
                        progressShow("加载中...");
                        break;
                    }
                    case SUCCESS: {
                        progressHide();
                        // If data is null, the code goes on to the refund screen. Only a present
                        // payload whose TOTAL is exactly 0 shows the tip instead: TOTAL 0 shows
                        // the dialog, and TOTAL 50 opens DepositRefundActivity.
                        if (depositAmount.getData() != null && depositAmount.getData().getTOTAL() == 0) {
                            showRefundDepositDialog();
                        } else {
                            startActivity(DepositRefundActivity.Companion.newIntent(GetCashActivity.this));
                        }
                        break;
                    }
                    case FAILED: {
                        progressHide();
                        ExtensionsKt.defaultHandle(depositAmount.getError());
                        break;
                    }
                }
            }
        });
    }

    private void showRefundDepositDialog() {
        // The button callback returns null and does nothing of its own.
        UIExtKt.showTip(this, "提示", "您尚未缴纳保证金或保证金已经退还", "知道了", () -> null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once in onCreate, so the balance reflects
        // withdrawals made on screens opened from here.
        getMoneyCount();
    }

    private void initTitleThing() {
        mTitle.setText("提现");
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("收支明细");
        tvProtocol.setText(
                Protocols.collectionServiceText()
        );
    }

    /******************************
     * 功能描述：获取用户可提现余额
     ******************************/
    private void getMoneyCount() {
        progressShow("正在获取可提现金额...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getCashBalance");

        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                // Without a data object the earlier text stays. Amounts are doubles joined into
                // strings, so 12.5 shows as ￥12.5 and 10 shows as ￥10.0.
                JSONObject j = jsonObject.optJSONObject("data");
                if (j != null) {
                    mTotal.setText("￥" + j.optDouble("amount"));
                    // Both the withdrawable amount and the amount waiting to be credited are
                    // coloured orange between fixed labels.
                    mBalanceDetail.setText(
                            new SpannableStringBuilder()
                                    .append("可提现金额")
                                    .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + j.optDouble("withdrawable") + "元"))
                                    .append("，待入账微信金额")
                                    .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + j.optDouble("waitcashout") + "元"))
                    );
                }
            }

            @Override
            public void notSuc(String reason) {
                // The progress indicator is hidden and the toast shown before the base callback
                // handles the failure.
                progressHide();
                Toast.makeText(GetCashActivity.this, "获取金额失败，" + reason, Toast.LENGTH_SHORT).show();
                super.notSuc(reason);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_get_cash_my_reward:
                //我的奖励
                openPage(MyRewardPage.class);
                break;
            case R.id.page_get_cash_get_right_now:
                //立即提现
                Intent intent = new Intent(GetCashActivity.this, RealGetCashActivity.class);
                // Passes on the weixinName extra this activity was started with. It is null if the
                // caller did not supply one.
                intent.putExtra("weixinName", getIntent().getStringExtra("weixinName"));
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                startActivity(new Intent(GetCashActivity.this, GetAndUseDetail.class));
                break;
            case R.id.activity_get_cash_protocol:
                WebHelper.openWeb(this, "https://service.example/collection_service.html");
                break;
            case R.id.tv_deposit_refund:
                checkIfHasDepositAmount();
                break;
        }
    }

    private void checkIfHasDepositAmount() {
        // This only starts the fetch. The outcome reaches the observer registered in onCreate.
        fetchDepositAmountUseCase.execute(Unit.INSTANCE);
    }
}
