/*
 * Shows whether a courier qualifies for platform-pushed orders, and lets them switch the feature
 * on or off. Each onResume calls checkInfo. Its server callback stores a PlatformOrderCheckInfo,
 * fills the four ConditionItem rows with thresholds, completion flags and progress fractions, and
 * then picks the condition view or the opened-statistics view from isOpen. Clicks on the annotated
 * views reach onClickNotBack. The open button shows PlatformRulesDialog, which calls back into
 * openClick, while mTextRight leads to a confirm dialog that calls closePlatformOrders. After a
 * successful open or close, checkInfo runs again, so the screen is rebuilt from server data rather
 * than patched locally.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.martin.mine.view.BasicSettingActivity;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.GlideCircleTransform;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class PlatFormOrdersPage extends TitleFragmentActivity implements PlatformRulesDialog.OpenClickListener {

    private int count = 0;

    /**
     * Set just before finish() in the completion-rate action, so the launching screen can tell the
     * user was sent back to deal with unfinished orders.
     */
    public static final int RESULT_TO_GET_PAGE = 17;//返回给上一页的结果码

    @Click @FVBId(R.id.page_platform_orders_jump_price_table) private PushOrderJumpView mJumpPriceTable;

    @Click @FVBId(R.id.page_platform_orders_jump_range) private PushOrderJumpView mJumpRange;

    @Click @FVBId(R.id.page_platform_orders_jump_get_time) private PushOrderJumpView mJumpGetTime;

    @Click @FVBId(R.id.page_platform_orders_jump_ele_order) private PushOrderJumpView mJumpEleOrder;

    @FVBId(R.id.page_platform_orders_params_get_count) private PushOrderParamsShowView mParamsGetCount;
    @FVBId(R.id.page_platform_orders_params_customer_count) private PushOrderParamsShowView mParamsCustomerCount;
    @Click @FVBId(R.id.page_platform_orders_params_get_rate) private PushOrderParamsShowView mParamsGetRate;
    @FVBId(R.id.page_platform_orders_params_in_rule) private PushOrderParamsShowView mParamsInRule;

    @Click @FVBId(R.id.page_platform_orders_rules) private TextView mRules;

    /**
     * These four rows are the eligibility checks; their complete states, as last set by checkInfo,
     * gate the open button in onClickNotBack.
     */
    @Click @FVBId(R.id.page_platform_orders_verify) private ConditionItem mVerify;

    @Click @FVBId(R.id.page_platform_orders_counts) private ConditionItem mCount;

    @Click @FVBId(R.id.page_platform_orders_complete_rate) private ConditionItem mCompleteRate;

    @Click @FVBId(R.id.page_platform_orders_complete_weifan) private ConditionItem mWeiFan;

    /**
     * mOpenPart and mOpenPartBottom are visible only while pushing is open, and mConditionPart
     * only while it is not; checkInfo toggles all of them together.
     */
    @FVBId(R.id.page_platform_orders_open_part) private LinearLayout mOpenPart;

    @FVBId(R.id.page_platform_orders_open_part2) private LinearLayout mOpenPartBottom;


    @FVBId(R.id.page_platform_orders_condition_part) private LinearLayout mConditionPart;

    @FVBId(R.id.page_platform_orders_head) private ImageView mHead;

    @Click @FVBId(R.id.page_platform_orders_open) private TextView mOpen;
    @FVBId(R.id.page_platform_orders_pic_not_open) private ImageView mPicNotOpen;

    /**
     * Both dialogs are created on first use and reused afterwards, so their listeners are attached
     * once.
     */
    private PlatformRulesDialog mPlatformRulesDialog;

    private MineYesOrNotDialog closeDialog;

    /**
     * Latest server snapshot, replaced on each successful checkInfo reply.
     */
    private PlatformOrderCheckInfo info;

    /**
     * Dispatches clicks by view id; the electronic-order and price-table entries share one target,
     * and the two web links open fixed pages in the in-app web view.
     */
    @Override protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_platform_orders_rules:
                //使用网页
                TitleAndUrlWebView.open(this, "http://m.expressapp.example/order/app/rules.jsp");
                break;
            case R.id.page_platform_orders_jump_ele_order:
            case R.id.page_platform_orders_jump_price_table:
                //修改价格表
                startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                break;
            case R.id.page_platform_orders_jump_range:
                //修改营业范围
                openPage(CourierLocationMapActivity.class);
                break;
            case R.id.page_platform_orders_jump_get_time:

                openPage(BasicSettingActivity.class);
                break;
            case R.id.page_platform_orders_params_get_rate:
                TitleAndUrlWebView.open(this, "http://m.expressapp.example/order/app/pushOrder.jsp");
                break;
            // Greying the button in checkInfo does not stop it receiving clicks, so this check on
            // the rows' states decides whether the dialog appears at all.
            case R.id.page_platform_orders_open:
                //所有考核条件都满足时才弹出开启规则对话框
                if (mVerify.isComplete() && mCount.isComplete() && mCompleteRate.isComplete() && mWeiFan.isComplete()) {
                    showRulesDialog();
                }
                break;
        }
    }

    /**
     * Reloading on every resume picks up changes made on the certification, price table, range or
     * settings screens opened from this page.
     */
    @Override protected void onResume() {
        super.onResume();
        checkInfo();
    }

    /**
     * Fetches eligibility and push statistics and rebuilds the whole page from them; a failed
     * fetch leaves the current display as it was.
     */
    private void checkInfo() {
        CourierHelperApi.checkPlatformOrderInfo(new CourierHelperApi.CheckPlatformOrderInfoCallBack() {
            @Override public void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info) {
                PlatFormOrdersPage.this.info = info;
                //设置基本条件影响显示的部分
                if (info.isNew()) {
                    // New couriers are judged on their own order count (minexps), others on the
                    // monthly customer count (minAllCount); the same choice picks the numbers in
                    // the progress fraction below.
                    mCount.setCondition("新注册一个月内的订单数不少于" + info.minexps + "个");
                    mCount.setCompleteShow("订单数已达到" + info.minexps + "个");
                } else {
                    mCount.setCondition("最近一个月客户数不能少于" + info.minAllCount + "个");
                    mCount.setCompleteShow("客户数已达到" + info.minAllCount + "个");
                }
                mCompleteRate.setCondition("最近一个月日均客户取件率不低于" + info.minFinishPct);
                mCompleteRate.setCompleteShow("客户取件率已达到" + info.minFinishPct);
                mWeiFan.setCondition("违反诚信行为守则不能超过" + info.maxagainst + "次");

                //判断完成情况
                mVerify.setComplete(info.isVerify());
                // recMinCount and notReachFeiFanMax decide these ticks; mCompleteRate gets its
                // tick further down, next to its hint.
                mCount.setComplete(info.recMinCount());
                mWeiFan.setComplete(info.notReachFeiFanMax());

                //设置右上角提示
                if (info.recMinCount()) {
                    // A met condition clears the right-hand hint; otherwise progress shows as an
                    // HTML fraction with the current value in orange, e.g. allCount 3 against
                    // minAllCount 5 gives （3/5）.
                    mCount.setRightText("");
                } else {
                    Spanned countRight = Html.fromHtml("" + FromHtmlUtil.getHtmlString("333333", "（") + FromHtmlUtil
                            .getHtmlString("ff7f02",
                                    (info.isNew() ? info.finishcount : info.allCount) + "") + FromHtmlUtil
                            .getHtmlString("333333", ("/" + (info.isNew() ? info.minexps : info.minAllCount)) + "）") + "");
                    mCount.setRightText(countRight);
                }
                mCompleteRate.setComplete(info.recMinPct());
                if (info.recMinPct()) {
                    mCompleteRate.setRightText("");
                } else {
                    // Unlike the count row, the bracket holds only the current finishPct, with no
                    // target value.
                    Spanned rateRight = Html.fromHtml("" + FromHtmlUtil.getHtmlString("333333", "（") +
                            FromHtmlUtil.getHtmlString("ff7f02", info.finishPct + "") + FromHtmlUtil
                            .getHtmlString("333333", "）") +
                            "");
                    mCompleteRate.setRightText(rateRight);
                }

                // The violation row always shows its fraction, met or not, e.g. against 1 with
                // maxagainst 2 gives （1/2）.
                Spanned rightText = Html.fromHtml("" + FromHtmlUtil.getHtmlString("333333", "（") +
                        FromHtmlUtil.getHtmlString("ff7f02", info.against + "") + FromHtmlUtil
                        .getHtmlString("333333", "/" + info.maxagainst + "）") + "");

                mWeiFan.setRightText(rightText);

                //设置开启按钮状态
                if (info.allComplete()) {
                    // Label and colour follow info.allComplete(), which is evaluated separately
                    // from the row states checked on click.
                    mOpen.setText("立即开启");
                    mOpen.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_press_orange));
                } else {
                    mOpen.setText("满足考核条件后可开启");
                    mOpen.setBackgroundColor(getResources().getColor(R.color.grey_bfc6d0));
                }

                // isOpen swaps the page between two views: the statistics view, where mTextRight
                // offers closing, and the condition view with the open button.
                if (info.isOpen()) {
                    //显示已开启部分，隐藏掉开启按钮，条件部分
                    mConditionPart.setVisibility(View.GONE);
                    mOpen.setVisibility(View.GONE);
                    mPicNotOpen.setVisibility(View.GONE);
                    mTextRight.setVisibility(View.VISIBLE);
                    mOpenPart.setVisibility(View.VISIBLE);
                    mOpenPartBottom.setVisibility(View.VISIBLE);

                    //设置已开启平台推单的信息
                    mParamsGetCount.setTime("最近一个月");
                    // When platform orders exist, the monthly count shown is recCount; otherwise
                    // it is expcounts.
                    if (info.hasPlatformOrders()) {
                        mParamsGetCount.setParams(info.recCount + "个");
                    } else {
                        mParamsGetCount.setParams(info.expcounts + "个");
                    }

                    mParamsCustomerCount.setTime("最近一个月");
                    mParamsCustomerCount.setParams(info.allCount + "个");//客户数
                    mParamsGetRate.setTime("最近一个月");
                    mParamsGetRate.setParams(info.finishPct);
                    mParamsGetRate.setExtra("平台推单取件数（" + info.pushGetCount + "）");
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

            @Override public void checkPlatformOrderInfoFail(String message) {

            }
        });
    }

    /**
     * 调用接口检查是否是认证快递员
     */
    private void checkIfAuth() {

        // The progress indicator is hidden in both callbacks; the request posts method
        // checkauthcourier with the logged-in phone and does not retry.
        progressShow("正在检查是否认证...");

        String url = Constant.host + Constant.sentpath;
        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override public void suc(JSONObject obj) {
                super.suc(obj);
                progressHide();
                //message为false表示还没有认证
                if (obj.optString("message").equals("false")) {
                    if (obj.has("data")) {
                        JSONObject data = obj.optJSONObject("data");
                        String status = data.optString("status");

                        String msg = data.optString("comment");
                        String time = StringUtils.formateDate(data.optLong("created"), "yyyy-MM-dd");
                        CertifyResultActivity.startAct(PlatFormOrdersPage.this, status, time, msg);
                        return;
                    }
                    //没有认证，即可跳转到认证界面
                    Intent intent = new Intent(PlatFormOrdersPage.this, ActivityCertifyMain.class);
                    startActivity(intent);
                } else {
                    //已经认证，提示：您已经是认证的快递员了。
                    Toast.makeText(PlatFormOrdersPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }
            }

            // Hides the indicator before the toast, so it is never left showing after a failed
            // check.
            @Override public void notSuc(String msg) {
                progressHide();
                Toast.makeText(PlatFormOrdersPage.this, "检查是否认证失败，" + msg, Toast.LENGTH_SHORT).show();
                super.notSuc(msg);
            }
        });
    }

    /**
     * The dialog is built once with this activity as its OpenClickListener, so the dialog's open
     * action runs openClick below.
     */
    private void showRulesDialog() {
        if (mPlatformRulesDialog == null) {
            mPlatformRulesDialog = new PlatformRulesDialog(PlatFormOrdersPage.this);
            mPlatformRulesDialog.setWidthScale(0.90909094f);
            mPlatformRulesDialog.setOpenClickListener(this);
        }
        mPlatformRulesDialog.show();
    }

    /**
     * Setup here does not depend on server data: the round avatar with ico_photo as placeholder
     * and fallback, the row action listeners, and the close control.
     */
    @Override protected void childCreateThing() {
        //设置头像
        Glide.with(this)
                .load(LoginData.getInstance().getLoginData().getImg())
                .placeholder(R.drawable.ico_photo)
                .error(R.drawable.ico_photo)
                .transform(new GlideCircleTransform())
                .into(mHead);

        //认证跳转认证
        mVerify.setActionClickListener(new ConditionItem.ActionClickListener() {
            // Certification is checked on the server again instead of relying on the row's cached
            // state.
            @Override public void actionClick() {
                //先判断是否已经是认证的快递员
                checkIfAuth();
            }
        });
        //订单数量跳转到二维码界面
        mCount.setActionClickListener(new ConditionItem.ActionClickListener() {
            @Override public void actionClick() {
                startActivity(new Intent(PlatFormOrdersPage.this, MarketQRCodeActivity.class));
            }
        });

        // Instead of opening a screen, this action ends the page with RESULT_TO_GET_PAGE, handing
        // the user back to the caller to process unfinished orders.
        mCompleteRate.setActionClickListener(new ConditionItem.ActionClickListener() {
            @Override public void actionClick() {
                showToast("请先处理未完成的订单");
                setResult(RESULT_TO_GET_PAGE);
                finish();
            }
        });

        //设置对应文字
        mTextRight.setText("关闭推单");

        // Closing needs a yes/no confirmation; only the right-hand 是 button calls
        // closePlatformOrders, and the left one does nothing here.
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (closeDialog == null) {
                    closeDialog = new MineYesOrNotDialog(PlatFormOrdersPage.this);
                    closeDialog.setDialogTitle("是否要关闭推单");
                    closeDialog.setLeftButtonText("否");
                    closeDialog.setRightButtonText("是");
                    closeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override public void rightButtonClick() {
                            closePlatformOrders();
                        }

                        @Override public void leftButtonClick() {
                        }
                    });
                }
                closeDialog.show();
            }
        });
    }

    /**
     * 关闭平台推单
     */
    private void closePlatformOrders() {
        // Passes false to the shared open/close call; on success checkInfo reloads the page from
        // the server, and on failure the server message is appended to the toast.
        progressShow("正在关闭平台推单...");
        CourierHelperApi.openOrClosePlatformOrders(false, new CourierHelperApi.OpenOrClosePlatformOrdersCallBack() {
            @Override public void openOrClosePlatformOrdersSuc() {
                progressHide();
                showToast("平台推单关闭成功");
                checkInfo();
            }

            @Override public void openOrClosePlatformOrdersFail(String message) {
                progressHide();
                showToast("平台推单关闭失败，" + message);
            }
        });
    }

    /**
     * Runs from PlatformRulesDialog and follows the same flow as closePlatformOrders, but passes
     * true; the reload through checkInfo shows the statistics view once the server reports isOpen.
     */
    @Override public void openClick() {
        progressShow("正在开启平台推单...");
        CourierHelperApi.openOrClosePlatformOrders(true, new CourierHelperApi.OpenOrClosePlatformOrdersCallBack() {
            @Override public void openOrClosePlatformOrdersSuc() {
                progressHide();
                showToast("平台推单开启成功");
                checkInfo();
            }

            @Override public void openOrClosePlatformOrdersFail(String message) {
                progressHide();
                showToast("平台推单开启失败，" + message);
            }
        });
    }

    @Override protected int getContentLayoutId() {
        return R.layout.page_platform_orders;
    }

    @Override protected String getTitleText() {
        return "平台推单";
    }
}
