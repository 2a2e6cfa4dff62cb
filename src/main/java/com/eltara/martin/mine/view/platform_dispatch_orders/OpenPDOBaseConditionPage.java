/*
 * Shows the basic conditions for opening platform dispatch orders: two condition rows filled from
 * server data, a rules link and an apply button. Data is fetched again on every onResume, so the
 * rows are reloaded whenever the user comes back from a page opened here. Applying moves on to the
 * setting page only when both rows report isOk; otherwise a toast is shown.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.BaseConditionInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.PDOBaseConditionItem;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;

public class OpenPDOBaseConditionPage extends OpenPDOConditionPage {

    /**
     * Result code set before finishing when the order rate row is tapped, letting the launching
     * screen tell this exit apart from a plain back.
     */
    public final static int RESULT_TO_GET_PAGE = 11;

    @FVBId(R.id.page_open_pdo_base_condition_item_customer_count)
    @Click
    private PDOBaseConditionItem mItemCustomerCount;
    @FVBId(R.id.page_open_pdo_base_condition_item_get_order_rate)
    @Click
    private PDOBaseConditionItem mItemGetOrderRate;
    @FVBId(R.id.page_open_pdo_base_condition_rules)
    @Click
    private TextView mRules;
    @FVBId(R.id.page_open_pdo_base_condition_apply)
    @Click
    private TextView mApply;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_open_pdo_base_condition_item_customer_count:
                openPage(MarketQRCodeActivity.class);
                break;
            // Instead of opening a page, this row closes the screen with RESULT_TO_GET_PAGE and
            // leaves the next step to the caller.
            case R.id.page_open_pdo_base_condition_item_get_order_rate:
                setResult(RESULT_TO_GET_PAGE);
                finish();
                break;
            case R.id.page_open_pdo_base_condition_rules:
                TitleAndUrlWebView.open(this, "http://m.courier-app.example/order/app/rule_assessment.html");
                break;
            case R.id.page_open_pdo_base_condition_apply:
                // The check runs again at click time, so it follows the latest loaded data rather
                // than the button's background.
                if (mItemCustomerCount.isOk() && mItemGetOrderRate.isOk())
                    openPage(OpenPDOBaseSettingPage.class);
                else showToast("未满足条件");
                break;
        }
    }

    @Override
    protected void childCreateThingSecondCall() {

    }

    @Override
    protected int getDifferentPartLayoutId() {
        return R.layout.page_open_pdo_base_condition;
    }

    @Override
    protected int getHeadPartLayoutId() {
        return R.layout.head_base_condition;
    }

    /**
     * Fetching here rather than once at creation reloads the data each time the screen returns to
     * the foreground, including after the pages opened from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBaseConditionInfo();
    }

    private void getBaseConditionInfo() {
        progressShow("正在获取数据...");
        CourierHelperApi.getBaseConditionData(new CourierHelperApi.GetBaseConditionDataCallBack() {
            @Override
            public void getBaseConditionDataSuc(BaseConditionInfo baseConditionInfo) {
                progressHide();
                mItemCustomerCount.setMinAndCurData(baseConditionInfo.minUsers, baseConditionInfo.users);
                mItemCustomerCount.setActionText(baseConditionInfo.userText);
                mItemGetOrderRate.setMinAndCurData(baseConditionInfo.getMinGotRate(), baseConditionInfo.getGotRate());
                mItemGetOrderRate.setActionText(baseConditionInfo.gotRateText);

                // The apply background uses the same two isOk checks as the click handler, so it
                // shows whether applying would currently pass.
                if (mItemCustomerCount.isOk() && mItemGetOrderRate.isOk())
                    mApply.setBackgroundResource(R.drawable.open_pdo_can);
                else mApply.setBackgroundResource(R.drawable.open_pdo_can_not);
            }

            @Override
            public void getBaseConditionDataFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }
}
