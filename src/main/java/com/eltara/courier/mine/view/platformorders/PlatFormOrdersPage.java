/*
 * Shows the courier's platform order-push status and lets them switch it on or off. On every
 * resume, checkInfo fetches a server snapshot and redraws the page from it: four condition items
 * with their progress hints, then either the conditions view or the statistics view, depending on
 * whether pushing is open. Opening goes through the rules dialog, which calls back openClick;
 * closing goes through CloseClickListener, its confirmation dialog and then closePlatformOrders.
 * Both calls run checkInfo again on success, so the page switches views. The condition items'
 * action buttons send the user to whatever can fix that condition.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

/**
 * 平台推单页面
 */
public class PlatFormOrdersPage extends TitleFragmentActivity implements PlatformRulesDialog.OpenClickListener {


    private final int count = 0;

    @FVBId(R.id.page_platform_orders_params_in_rule)
    private PushOrderParamsShowView mParamsInRule;

    @FVBId(R.id.page_platform_orders_params_get_count)
    private PushOrderParamsShowView mParamsGetCount;

    /**
     * Marked clickable so that tapping the pickup-rate figure reaches onClickNotBack, which opens
     * an explanatory web page.
     */
    @Click
    @FVBId(R.id.page_platform_orders_params_get_rate)
    private PushOrderParamsShowView mParamsGetRate;

    @FVBId(R.id.page_platform_orders_params_customer_count)
    private PushOrderParamsShowView mParamsCustomerCount;

    @FVBId(R.id.page_platform_orders_condition_part)
    private LinearLayout mConditionPart;

    @FVBId(R.id.page_platform_orders_open_part)
    private LinearLayout mOpenPart;

    @FVBId(R.id.page_platform_orders_open_part2)
    private LinearLayout mOpenPartBottom;

    @Click
    @FVBId(R.id.page_platform_orders_jump_price_table)
    private PushOrderJumpView mJumpPriceTable;

    @Click
    @FVBId(R.id.page_platform_orders_jump_ele_order)
    private PushOrderJumpView mJumpEleOrder;

    @Click
    @FVBId(R.id.page_platform_orders_jump_range)
    private PushOrderJumpView mJumpRange;

    @Click
    @FVBId(R.id.page_platform_orders_jump_get_time)
    private PushOrderJumpView mJumpGetTime;

    @Click
    @FVBId(R.id.page_platform_orders_verify)
    private ConditionItem mVerify;

    @Click
    @FVBId(R.id.page_platform_orders_counts)
    private ConditionItem mCount;

    @Click
    @FVBId(R.id.page_platform_orders_complete_rate)
    private ConditionItem mCompleteRate;

    @Click
    @FVBId(R.id.page_platform_orders_complete_weifan)
    private ConditionItem mWeiFan;

    @Click
    @FVBId(R.id.page_platform_orders_open)
    private TextView mOpen;

    @Click
    @FVBId(R.id.page_platform_orders_rules)
    private TextView mRules;

    @FVBId(R.id.page_platform_orders_head)
    private ImageView mHead;

    @FVBId(R.id.page_platform_orders_pic_not_open)
    private ImageView mPicNotOpen;

    /**
     * Latest snapshot from checkInfo, replaced on each successful refresh.
     */
    private PlatformOrderCheckInfo info;
    /**
     * Result code handed back to the launching activity when the pickup-rate action closes this
     * page.
     */
    public static final int RESULT_TO_GET_PAGE = 17;

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_platform_orders_open:
                // The gate reads the complete flags of the four condition items, which checkInfo
                // sets from the server snapshot; if any is incomplete, the tap does nothing.
                if (mVerify.isComplete() && mCount.isComplete() && mCompleteRate.isComplete() && mWeiFan.isComplete()) {
                    //所有条件满足，显示推单规则dialog
                    showRulesDialog();
                }
                break;
            case R.id.page_platform_orders_params_get_rate:
                TitleAndUrlWebView.open(this,"https://m.courierhub.example/order/app/pushOrder.jsp");
                break;
            case R.id.page_platform_orders_rules:
                TitleAndUrlWebView.open(this,"https://m.courierhub.example/order/app/rules.jsp");
                break;
            case R.id.page_platform_orders_jump_price_table:
                // checkElecGrayFlag chooses which brand-management activity opens for the price
                // table.
                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    startActivity(ExpressBrandManageActivityNew.Companion.newIntent(this));
                } else {
                    startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                }
                break;
            case R.id.page_platform_orders_jump_range:
                openPage(CourierLocationMapActivity.class);
                break;
            case R.id.page_platform_orders_jump_get_time:
                openPage(BasicSettingActivity.class);
                break;
            case R.id.page_platform_orders_jump_ele_order:
                // When the flag is off, the electronic-order entry falls back to the same old
                // brand page that the price table uses.
                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    startActivity(EleBillManageActivity.Companion.newIntent(this));
                } else {
                    startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        // The data is refreshed on every return to the foreground, so coming back from the
        // certification, QR code or settings pages shows the current condition states.
        super.onResume();
        checkInfo();
    }

    /**
     * Fetches the platform-order check info and rebuilds the page from it: condition texts,
     * complete flags, progress hints, the open button's look, and which of the conditions and open
     * sections is visible.
     */
    private void checkInfo() {
        CourierHelperApi.checkPlatformOrderInfo(new CourierHelperApi.CheckPlatformOrderInfoCallBack() {
            @Override
            public void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info) {
                PlatFormOrdersPage.this.info = info;
                // New accounts are judged by order count in their first month, others by customer
                // count over the last month; the condition text and the progress hint below both
                // branch on isNew.
                if (info.isNew()) {
                    mCount.setCondition("新注册一个月内的订单数不少于" + info.minexps + "个");
                    mCount.setCompleteShow("订单数已达到" + info.minexps + "个");

                } else {
                    mCount.setCondition("最近一个月客户数不能少于" + info.minAllCount + "个");
                    mCount.setCompleteShow("客户数已达到" + info.minAllCount + "个");

                }
                mCompleteRate.setCondition("最近一个月日均客户取件率不低于" + info.minFinishPct);
                mCompleteRate.setCompleteShow("客户取件率已达到" + info.minFinishPct);
                mWeiFan.setCondition("违反诚信行为守则不能超过" + info.maxagainst + "次");
                mVerify.setComplete(info.isVerify());
                mCount.setComplete(info.recMinCount());
                mWeiFan.setComplete(info.notReachFeiFanMax());
                // While the count target is unmet, progress is shown as (current/target). For
                // example, a new account with finishcount 3 and minexps 10 shows （3/10）, with the
                // current value styled differently from the brackets. Once the target is met, the
                // hint is cleared.
                if (!info.recMinCount()) {
                    CharSequence str = Html.fromHtml(FromHtmlUtil.getHtmlString("333333", "（") + FromHtmlUtil.getHtmlString("ff7f02", (info.isNew() ? info.finishcount : info.allCount) + "") + FromHtmlUtil.getHtmlString("333333", "/" + (info.isNew() ? info.minexps : info.minAllCount) + "）"));
                    mCount.setRightText(str);
                } else {
                    mCount.setRightText("");
                }
                mCompleteRate.setComplete(info.recMinPct());
                // The rate hint shows only the current finishPct, because the target already
                // appears in the condition text.
                if (!info.recMinPct()) {
                    CharSequence str = Html.fromHtml(FromHtmlUtil.getHtmlString("333333", "（") + FromHtmlUtil.getHtmlString("ff7f02", info.finishPct + "") + FromHtmlUtil.getHtmlString("333333", "）"));
                    mCompleteRate.setRightText(str);
                } else {
                    mCompleteRate.setRightText("");
                }
                // The violation hint is always shown, even within the limit, as
                // (against/maxagainst); for example, 1 violation against a maximum of 3 shows
                // （1/3）.
                CharSequence str = Html.fromHtml(FromHtmlUtil.getHtmlString("333333", "（") + FromHtmlUtil.getHtmlString("ff7f02", info.against + "") + FromHtmlUtil.getHtmlString("333333", "/" + info.maxagainst + "）"));
                mWeiFan.setRightText(str);
                // The button's text and look follow allComplete from the server, while the click
                // gate in onClickNotBack checks the four items separately.
                if (info.allComplete()) {
                    mOpen.setText("立即开启");
                    mOpen.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_press_orange));
                } else {
                    mOpen.setText("满足考核条件后可开启");
                    mOpen.setBackgroundColor(getResources().getColor(R.color.grey_bfc6d0));
                }
                // When pushing is open, the conditions, the open button and the not-open picture
                // are hidden, and the statistics plus the title-bar close control are shown; the
                // else branch reverses every one of these.
                if (info.isOpen()) {
                    mConditionPart.setVisibility(View.GONE);
                    mOpen.setVisibility(View.GONE);
                    mPicNotOpen.setVisibility(View.GONE);
                    mTextRight.setVisibility(View.VISIBLE);
                    mOpenPart.setVisibility(View.VISIBLE);
                    mOpenPartBottom.setVisibility(View.VISIBLE);
                    mParamsGetCount.setTime("最近一个月");
                    // The received-order figure uses recCount when the account has platform
                    // orders, otherwise expcounts.
                    if (info.hasPlatformOrders()) {
                        mParamsGetCount.setParams(info.recCount + "个");
                    } else {
                        mParamsGetCount.setParams(info.expcounts + "个");
                    }
                    mParamsCustomerCount.setTime("最近一个月");
                    mParamsCustomerCount.setParams(info.allCount + "个");
                    mParamsGetRate.setTime("最近一个月");
                    mParamsGetRate.setParams(info.finishPct);
                    mParamsGetRate.setExtra("平台推单取件数（" + info.pushGetCount+ "）");
                    mParamsInRule.setTime("最近一个月");
                    mParamsInRule.setParams("违反" + info.against + "次");

                } else {
                    mOpen.setVisibility(View.VISIBLE);
                    mConditionPart.setVisibility(View.VISIBLE);
                    mPicNotOpen.setVisibility(View.VISIBLE);
                    mOpenPartBottom.setVisibility(View.GONE);
                    mTextRight.setVisibility(View.GONE);
                    mOpenPart.setVisibility(View.GONE);
                }
            }

            @Override
            public void checkPlatformOrderInfoFail(String reason) {

            }
        });
    }

    /**
     * Asks the server whether the logged-in courier is certified, sending the phone number from
     * the login data, and shows a progress indicator until the reply arrives. A message of "false"
     * means not certified: if a data object is present, the certification result page opens with
     * its status, creation date and comment; if not, the certification flow starts. Any other
     * message, including a missing one that optString reads as an empty string, shows an
     * already-certified toast.
     */
    private void checkIfAuth() {
        progressShow("正在检查是否认证...");
        String url = HttpConfig.host + HttpConfig.sentpath;

        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());

        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                String message = json.optString("message");
                if (message.equals("false")) {

                    if (json.optJSONObject("data") != null) {


                        JSONObject data = json.optJSONObject("data");
                        String status = data.optString("status");
                        String comment = data.optString("comment");
                        // optLong gives 0 when created is missing, and that 0 is still formatted
                        // as a date.
                        String created = StringUtils.formateDate(data.optLong("created"), "yyyy-MM-dd");
                        CertifyResultActivity.startAct(PlatFormOrdersPage.this, status, created, comment);


                    } else {
                        Intent intent = new Intent(PlatFormOrdersPage.this, ActivityCertifyMain.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PlatFormOrdersPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void notSuc(String info) {
                // The progress indicator is hidden on failure as well, so it never stays on screen
                // after the request ends.
                progressHide();
                Toast.makeText(PlatFormOrdersPage.this, "检查是否认证失败，" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });


    }

    /**
     * The rules dialog is created on first use and then reused; this page is its open listener, so
     * agreeing to the rules leads to openClick.
     */
    private void showRulesDialog() {
        if (mPlatformRulesDialog == null) {
            mPlatformRulesDialog = new PlatformRulesDialog(this);
            mPlatformRulesDialog.setWidthScale(0.90909094f);
            mPlatformRulesDialog.setOpenClickListener(this);
        }
        mPlatformRulesDialog.show();
    }

    private PlatformRulesDialog mPlatformRulesDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_platform_orders;
    }

    @Override
    protected String getTitleText() {
        return "平台推单";
    }

    /**
     * Loads the avatar and wires each condition item's action button to its remedy: the
     * certification check, the QR code page, or returning to the caller. It also sets up the
     * title-bar close control, whose visibility checkInfo later sets.
     */
    @Override
    protected void childCreateThing() {
        // The avatar comes from the login image, uses ico_photo both as placeholder and on error,
        // and is cropped by GlideCircleTransform.
        Glide.with(this).load(LoginData.getInstance().getLoginData().getImg()).placeholder(R.drawable.ico_photo).error(R.drawable.ico_photo).transform(new GlideCircleTransform()).into(mHead);
        mVerify.setActionClickListener(new ConditionItem.ActionClickListener() {
            @Override
            public void actionClick() {
                checkIfAuth();
            }
        });

        mCount.setActionClickListener(new ConditionItem.ActionClickListener() {
            @Override
            public void actionClick() {
                Intent intent = new Intent(PlatFormOrdersPage.this, MarketQRCodeActivity.class);
                startActivity(intent);
            }
        });

        mCompleteRate.setActionClickListener(new ConditionItem.ActionClickListener() {
            @Override
            public void actionClick() {

                showToast("请先处理未完成的订单");
                // Setting RESULT_TO_GET_PAGE before finish lets the launching activity tell this
                // exit apart from an ordinary back press.
                setResult(RESULT_TO_GET_PAGE);
                finish();
            }
        });

        mTextRight.setText("关闭推单");
        mTextRight.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Package-private so that CloseClickListener can create it on first use and store it here for
     * reuse.
     */
    MineYesOrNotDialog closeDialog;

    /**
     * Runs when the user confirms closing. It sends open=false; on success, checkInfo runs again
     * so the page switches back to the conditions view, and on failure only the server's reason is
     * shown and the page stays as it is.
     */
    final void closePlatformOrders() {
        progressShow("正在关闭平台推单...");
        CourierHelperApi.openOrClosePlatformOrders(false, new CourierHelperApi.OpenOrClosePlatformOrdersCallBack() {
            @Override
            public void openOrClosePlatformOrdersSuc() {
                progressHide();
                showToast("平台推单关闭成功");
                checkInfo();
            }

            @Override
            public void openOrClosePlatformOrdersFail(String reason) {
                progressHide();
                showToast("平台推单关闭失败，" + reason);

            }
        });
    }

    /**
     * Called by the rules dialog when the user agrees. It does the same as closePlatformOrders but
     * with open=true, so a successful call refreshes the page into the statistics view.
     */
    @Override
    public void openClick() {
        progressShow("正在开启平台推单...");
        CourierHelperApi.openOrClosePlatformOrders(true, new CourierHelperApi.OpenOrClosePlatformOrdersCallBack() {
            @Override
            public void openOrClosePlatformOrdersSuc() {
                progressHide();
                showToast("平台推单开启成功");
                checkInfo();
            }

            @Override
            public void openOrClosePlatformOrdersFail(String reason) {
                progressHide();
                showToast("平台推单开启失败，" + reason);
            }
        });
    }
}
