/*
 * Lets the courier choose how a pickup is paid and then submits the pickup through
 * GetOrderHelper.getOrder, using order values passed in the launching Intent. childCreateThing
 * reads those extras. It preselects a WeChat mode (push or scan) from Constant.COURIER_TYPE and
 * the source extra, and hides cash when LoginData.isInside() or canNotCash is set. Clicks arrive
 * in onClickNotBack. A platform tap marks exactly one item chosen in mPayPlatfromGroup, then
 * adjustPayWayItem shows or hides the mode group and the push item. The collect button maps the
 * chosen platform and mode to a pay-way code and returns the result info to the caller.
 */
package com.eltara.martin.order_detail.view;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.R;
import com.eltara.martin.TitleFragmentActivity;
import com.eltara.martin.order_detail.widget.PayWayItem;

public class ChoosePayWayPage extends TitleFragmentActivity {

    @FVBId(R.id.page_choose_pay_way_price)
    private TextView mPrice;

    @Click
    @FVBId(R.id.page_choose_pay_way_get_money)
    private TextView mGetMoney;

    /**
     * Platform items are found by scanning only the direct children of this group, so a PayWayItem
     * nested one level deeper is never chosen or read.
     */
    @FVBId(R.id.page_choose_pay_way_group_pay_platform)
    private LinearLayout mPayPlatfromGroup;

    @Click
    @FVBId(R.id.page_choose_pay_way_cash)
    private PayWayItem mPayPlatformCash;

    @Click
    @FVBId(R.id.page_choose_pay_way_wechat)
    private PayWayItem mPayPlatformWechat;

    @Click
    @FVBId(R.id.page_choose_pay_way_zhifubao)
    private PayWayItem mPayPlatformZhiFuBao;

    @FVBId(R.id.page_pay_way_text)
    private TextView mPayWaytext;

    /**
     * Mode group holding the push and scan items; it is only meaningful for the WeChat platform
     * and is hidden for cash.
     */
    @FVBId(R.id.page_choose_pay_way_group_pay_way)
    private LinearLayout mPayWayGroup;

    @Click
    @FVBId(R.id.page_choose_pay_way_push)
    private PayWayItem mPayWayPush;

    @Click
    @FVBId(R.id.page_choose_pay_way_scan)
    private PayWayItem mPayWayScan;

    @FVBId(R.id.page_choose_pay_way_tip)
    private TextView mTip;

    @FVBId(R.id.page_choose_pay_way_line_above_cash)
    private View mLineAboveCash;
    /**
     * Never changed in the shown code, so getOrder always receives false here.
     */
    private boolean isPayed = false;
    // 快递编号
    private String expid;
    // 小计
    private String price;
    /**
     * Falls back to 0 when the payment extra is missing.
     */
    private int payment;
    private String weight;
    // 服务类型
    private String serviceType;
    private String visitFee;
    // 中转费
    private String transFee;
    // 保价费
    private String valins;
    private String valinsPay;
    // 包装费
    private String packageFee;
    // 其他费用
    private String otherFee;
    // 账户ID
    private String payAccountId;
    // 寄件来源
    private String source;
    private String department;

    @Override
    protected void onClickNotBack(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.page_choose_pay_way_cash:
            case R.id.page_choose_pay_way_wechat:
            case R.id.page_choose_pay_way_zhifubao:
                choosePayPlatform(i);
                break;
            case R.id.page_choose_pay_way_get_money:
                getMoney();
                break;
            case R.id.page_choose_pay_way_push:
            case R.id.page_choose_pay_way_scan:
                choosePayWay(i);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "收款";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_choose_pay_way;
    }

    @Override
    protected void childCreateThing() {
        // initParams must run first: it fills every field and the price text before the
        // source-based choices below read them.
        initParams();
        source = getIntent().getStringExtra("source");
        // For COURIER_TYPE 131, push is preselected for 微信寄件, 微信小程序寄件 and APP寄件; for 132, 微信寄件
        // falls to scan and push is hidden. For any other COURIER_TYPE no mode is preselected
        // here.
        if (Constant.COURIER_TYPE == 131) {
            if ("微信寄件".equals(source) || "微信小程序寄件".equals(source)||"APP寄件".equals(source)) {
                choosePayWay(R.id.page_choose_pay_way_push);
            } else {
                choosePayWay(R.id.page_choose_pay_way_scan);
                hidePush();
            }
        } else if (Constant.COURIER_TYPE == 132) {
            if ("微信小程序寄件".equals(source)||"APP寄件".equals(source)) {
                choosePayWay(R.id.page_choose_pay_way_push);
            } else {
                choosePayWay(R.id.page_choose_pay_way_scan);
                hidePush();
            }
        }

        // Defaults to false, so cash stays visible unless the caller asks otherwise or the user is
        // inside.
        boolean canNotCash = getIntent().getBooleanExtra("canNotCash", false);

        if (LoginData.isInside() || canNotCash) {
            hideCash();
        }
    }

    private void hideCash() {
        mPayPlatformCash.setVisibility(View.GONE);
        mLineAboveCash.setVisibility(View.GONE);
    }

    /**
     * Missing string extras stay null and are passed to getOrder as they are; only price is also
     * shown on screen.
     */
    private void initParams() {
        Intent intent = getIntent();

        expid = intent.getStringExtra("expid");

        price = intent.getStringExtra("price");
        mPrice.setText(price);

        payment = intent.getIntExtra("payment", 0);

        serviceType = intent.getStringExtra("serviceType");

        weight = intent.getStringExtra("weight");

        visitFee = intent.getStringExtra("visitFee");

        transFee = intent.getStringExtra("transFee");

        valins = intent.getStringExtra("valins");

        valinsPay = intent.getStringExtra("valinsPay");

        packageFee = intent.getStringExtra("packageFee");

        otherFee = intent.getStringExtra("otherFee");

        payAccountId = intent.getStringExtra("payAccountId");

        department = intent.getStringExtra("department");
    }

    private void getMoney() {
        // getPayWay returns null when no platform item reports itself chosen, so the request is
        // never sent without a platform.
        String payWay = getPayWay();
        if (payWay == null) {
            showToast("支付方式异常");
            return;
        }
        // The progress is shown before the asynchronous call, and both callbacks hide it again.
        progressShow("正在取件...");
        GetOrderHelper.getOrder(
                expid, // 快递编号
                isPayed,
                price, // 收款
                payment,
                payWay, // 支付方式
                serviceType, // 业务类型
                weight,
                visitFee,
                transFee, // 中转费
                valins, // 保价费
                valinsPay,
                packageFee, // 包装费
                otherFee, // 其他费用
                payAccountId,
                department,
                new GetOrderHelper.GetOrderCallBack() {
                    // On success the GetOrderInfo is returned under the "info" extra with
                    // RESULT_OK and the page closes.
                    @Override
                    public void getOrderSuc(GetOrderHelper.GetOrderInfo info) {
                        progressHide();
                        Intent intent = new Intent();
                        intent.putExtra("info", info);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    // On failure the page stays open with the same selection, so the courier can
                    // tap collect again.
                    @Override
                    public void getOrderFail(String msgStr) {
                        progressHide();
                        showToast("取件失败，" + msgStr);
                    }
                });
    }

    /**
     * 获取支付方式
     */
    private String getPayWay() {
        // Example: WeChat with push gives "WEIXIN", and WeChat with scan gives "QR_WEIXIN". The
        // zhifubao item gives "QR_ZHIFUBAO" whatever mode is chosen, and cash gives "CASH".
        int id = getSelectPlatformId();
        switch (id) {
            case R.id.page_choose_pay_way_wechat:
                int payway = getPayWayId();
                switch (payway) {
                    case R.id.page_choose_pay_way_push:
                        return "WEIXIN";
                    case R.id.page_choose_pay_way_scan:
                        return "QR_WEIXIN";
                    default:
                        return "QR_ZHIFUBAO";
                }
            case R.id.page_choose_pay_way_zhifubao:
                return "QR_ZHIFUBAO";
            case R.id.page_choose_pay_way_cash:
                return "CASH";
            default:
                return null;
        }
    }

    /**
     * Returns the id of the first chosen PayWayItem in the mode group, or -1 when none is chosen.
     * Hidden items are still counted.
     */
    private int getPayWayId() {
        for (int i = 0; i < mPayWayGroup.getChildCount(); i++) {
            View childAt = mPayWayGroup.getChildAt(i);
            if (childAt instanceof PayWayItem) {
                PayWayItem temp = (PayWayItem) childAt;
                if (temp.isStateChoose()) {
                    return childAt.getId();
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as getPayWayId, over the platform group; -1 means nothing is chosen.
     */
    @Nullable
    private int getSelectPlatformId() {
        int childCount = mPayPlatfromGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mPayPlatfromGroup.getChildAt(i);
            if (childAt instanceof PayWayItem) {
                PayWayItem payWayItem = (PayWayItem) childAt;
                if (payWayItem.isStateChoose()) {
                    return childAt.getId();
                }
            }
        }
        return -1;
    }

    private void choosePayWay(int id) {
        chooseOne(mPayWayGroup, id);
    }

    /**
     * Cash hides the whole mode group. Zhifubao shows the group but forces scan and hides push.
     * For WeChat, push is offered only to sources that allow it. Whenever push is hidden, scan is
     * chosen, so a hidden push item is never left as the selection.
     */
    private void adjustPayWayItem(int id) {
        if (R.id.page_choose_pay_way_cash == id) {
            hidePayWay();
        } else if (R.id.page_choose_pay_way_zhifubao == id) {
            showPayWay();
            hidePush();
            choosePayWay(R.id.page_choose_pay_way_scan);
        } else if (R.id.page_choose_pay_way_wechat == id) {
            showPayWay();
            if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                // Showing push does not change the current selection, so the mode chosen earlier
                // is kept.
                showPush();
            } else if ("微信寄件".equals(source)) {
                if (Constant.COURIER_TYPE == 131) {
                    showPush();
                } else {
                    hidePush();
                    choosePayWay(R.id.page_choose_pay_way_scan);
                }
            } else {
                hidePush();
                choosePayWay(R.id.page_choose_pay_way_scan);
            }
        }
    }

    private void showPayWay() {
        mPayWaytext.setVisibility(View.VISIBLE);
        mTip.setVisibility(View.VISIBLE);
        mPayWayGroup.setVisibility(View.VISIBLE);
    }

    private void hidePush() {
        mPayWayPush.setVisibility(View.GONE);
    }

    private void showPush() {
        mPayWayPush.setVisibility(View.VISIBLE);
    }

    private void hidePayWay() {
        mPayWaytext.setVisibility(View.GONE);
        mTip.setVisibility(View.GONE);
        mPayWayGroup.setVisibility(View.GONE);
    }

    private void choosePayPlatform(int id) {
        // The platform state must be set before adjustPayWayItem reacts to the same id.
        chooseOne(mPayPlatfromGroup, id);
        adjustPayWayItem(id);
    }

    /**
     * Sets the chosen state on every PayWayItem child, true only for the matching id, so at most
     * one stays chosen. An id that matches no child clears them all.
     */
    private void chooseOne(LinearLayout linearLayout, int id) {
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof PayWayItem) {
                PayWayItem temp = (PayWayItem) childAt;
                temp.setChooseState(childAt.getId() == id);
            }
        }
    }
}
