/*
 * A payment-selection panel for an order. The user picks a payer option (now-give, get-give or
 * month-give). For now-give, the user also picks a platform item (cash, Wechat or ZhiFuBao) and a
 * collection mode (push or scan). The host configures the panel with setters such as setIsPDOType,
 * setToPayerItem and dealPayWayShow. It calls startPayerWatcher before payer changes are reported,
 * and reads the outcome through getPayWayStr, getPayWay, getPayModel and the fee account getters.
 * Clicks go through lazily built AndroidAOP join points before reaching the real handlers. Row
 * visibility follows the payer choice and the chosen platform, and the confirm and cancel buttons
 * close the panel and report through CallBack.
 */
package com.eltara.courier.order_detail.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.mine.view.month.MonthPeopleListPage;
import com.eltara.courier.order_detail.model.FeeAccountManager;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.router.AccountRouter;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;

public class PayWayChooseMenu extends FrameLayout implements View.OnClickListener {

    @FVBId(R.id.dialog_choose_payway_department)
    private DetailItem mDepartment;
    @FVBId(R.id.dialog_choose_payway_payer)
    private PayerItem mPayer;

    @Click
    @FVBId(R.id.dialog_choose_pay_way_cash)
    private PayWayItem mPayPlatformCash;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_wechat)
    private PayWayItem mPayPlatformWechat;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_zhifubao)
    private PayWayItem mPayPlatformZhiFuBao;

    @Click
    @FVBId(R.id.dialog_choose_pay_way_push)
    private PayWayItem mPayWayPush;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_scan)
    private PayWayItem mPayWayScan;

    @Click
    @FVBId(R.id.dialog_choose_pay_way_get_money)
    private TextView mGetMoney;
    @Click
    @FVBId(R.id.dialog_choose_payway_ensure)
    private TextView mBack;
    @Click
    @FVBId(R.id.dialog_choose_payway_cancel)
    private TextView mCancel;
    @FVBId(R.id.dialog_choose_pay_way_group_pay_way)
    private LinearLayout mPayWayGroup;
    @FVBId(R.id.dialog_choose_pay_way_group_pay_platform)
    private LinearLayout mPayPlatfromGroup;
    @Click
    @FVBId(R.id.dialog_choose_payway_fee_account)
    private DetailItem mFeeAccount;
    @FVBId(R.id.dialog_choose_pay_way_line_above_cash)
    private View mLineAboveCash;
    @FVBId(R.id.dialog_pay_way_text)
    private TextView mPayWaytext;
    @FVBId(R.id.dialog_choose_pay_way_tip)
    private TextView mTip;
    @FVBId(R.id.dialog_choose_payway_text_platform)
    private TextView mTextPlatform;
    @FVBId(R.id.dialog_choose_pay_way_off)
    private TextView mOff;
    @FVBId(R.id.dialog_choose_pay_way_off_part)
    private RelativeLayout mOffPart;

    @Click
    @FVBId(R.id.dialog_collection_agreement_tip)
    private TextView mTvAgreementTip;

    // Join points through which clicks are routed to the AndroidAOP click aspect
    private volatile AndroidAopJoinPoint feeAccountClickJoinPoint;
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * Discount kept from setOff; the panel only displays it.
     */
    private double off;

    /**
     * Gate for every payerIsChange call: false until startPayerWatcher, so configuration calls
     * made before that notify nobody.
     */
    private boolean payerWatch;
    private boolean isSendTogetherType;
    /**
     * Written by setIsPDOType and read by setToPayerItem to hide cash, so setIsPDOType must run
     * first for that to apply.
     */
    private boolean isPDOOrder;
    private boolean isBetterSend;

    private final Context mContext;
    private CallBack callBack;
    private final FeeAccountManager feeAccountManager;
    /**
     * Id of the chosen fee account, either resolved by FeeAccountManager.getId when a name is
     * picked in the wheel dialog or set by the host.
     */
    private String payAccountId;
    private String recordType;
    /**
     * Sending channel passed to setToPayerItem; adjustPayWayItem reads it on every later platform
     * change to decide whether Wechat offers push.
     */
    private String source;
    private ProgressHelper progressHelper;
    /**
     * Message shown after isCorrectChoose returns false; only that failure path writes it.
     */
    private String toastText;
    /**
     * Built on first need in showNoFeeAccountDialog and reused afterwards.
     */
    private MineYesOrNotDialog noFeeAccountDialog;

    /**
     * Host hooks; every call through the field is null-guarded, so the panel also works with no
     * callback set.
     */
    public interface CallBack {
        void getMoneyClick();
        void cancelTrigger();
        void ensureTrigger();
        void appearTrigger();
        void disappearTrigger(String payWayStr);
        void payerIsChange(int id, String payWayStr);
        void feeAccountIsChange();
    }

    public PayWayChooseMenu(Context context) {
        super(context);
        mContext = context;
        View.inflate(context, R.layout.dialog_choose_payway_detail, this);
        LW.go(this);

        feeAccountManager = new FeeAccountManager();

        // The fee account row acts as a picker: typing is disabled and a tap opens the account
        // list instead.
        mFeeAccount.disableInput();
        mFeeAccount.setOnClickListener(v -> {
            try {
                // Double-checked lazy build: the join point is created once per panel under the
                // monitor of this, and the volatile field makes other threads see it fully set up.
                if (feeAccountClickJoinPoint == null) {
                    synchronized (this) {
                        if (feeAccountClickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_PayWayChooseMenu$Invoke404aef0ab96a053e97f6e4ec661b3635",
                                    PayWayChooseMenu.class, "lambda$new$0",
                                    "lambda$new$0$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PayWayChooseMenu$Invoke404aef0ab96a053e97f6e4ec661b3635(), false);
                            feeAccountClickJoinPoint = point;
                        }
                    }
                }
                // The join point runs any aspect matching MatchOnClick; when the call proceeds,
                // the invoker class forwards to _lambda$new$0$$…$$AndroidAOP, which calls
                // feeAccountClick.
                feeAccountClickJoinPoint.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable thrown) {
                // rethrow$ throws the original throwable itself, checked or not; the throw keyword
                // is never reached and only ends the block for Java's flow rules.
                throw rethrow$(thrown);
            }
        });

        // Payer radio listener: now-give shows the platform and mode rows, get-give and month-give
        // hide them, and only month-give shows the fee account and department rows.
        mPayer.setOnCheckedChangeListener((group, id) -> {
            String toSendOrder = mGetMoney.getText().toString();
            boolean isChangePayWay = true;
            switch (id) {
                case R.id.payer_get_give:
                    toSendOrder.replace("收款", "完成");
                    hidePlatFormAndPayWay();
                    hideFeeAccountAndDepartment();
                    break;
                case R.id.payer_now_give:
                    showPlatFormAndPayWay();
                    hideFeeAccountAndDepartment();
                    toSendOrder.replace("完成", "收款");
                    break;
                case R.id.payer_month_give:
                    toSendOrder.replace("收款", "完成");
                    hidePlatFormAndPayWay();
                    showFeeAccountAndDepartment();
                    // A month-give choice with no fee account yet is not reported here; the next
                    // report comes as feeAccountIsChange once an account is picked.
                    if (StringUtils.noValue(mFeeAccount.getContent())) {
                        isChangePayWay = false;
                    }
                    break;
                default:
                    // An id outside the three payer options changes no rows and sends no callback.
                    isChangePayWay = false;
                    break;
            }
            // Here id is the radio view id, whereas onlyGetGive, allPayWay and canNotGetGive pass
            // the numeric mPayer.getPayWay() value. Example: with the watcher started and Wechat
            // plus push chosen, picking now-give sends payerIsChange(R.id.payer_now_give,
            // "现付/微信/推送支付").
            if (callBack != null && payerWatch && isChangePayWay) {
                callBack.payerIsChange(id, getPayWayStr());
            }
        });

        // The tip ends in a coloured detail link; a tap on mTvAgreementTip is handled in onClick
        // and opens the wallet agreement page.
        SpannableStringBuilder tipWarn = new SpannableStringBuilder()
                .append("请及时开通收款账户，避免无法继续使用线上收款。")
                .append(SpannableUtil.color(ContextExtKt.color(R.color.blue_317ee7), "查看详情>>"));
        mTvAgreementTip.setText(tipWarn);
    }

    @AopKeep
    public final void _lambda$new$0$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP(View view) {
        feeAccountClick();
    }

    /**
     * Call after the initial setup so that only later payer changes reach the host.
     */
    public void startPayerWatcher() {
        payerWatch = true;
    }

    /**
     * Shows progress, loads the account list asynchronously, and on success offers the names in a
     * wheel dialog; both outcomes hide the progress first.
     */
    public void feeAccountClick() {
        proShow("正在获取协议客户清单...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData data) {
                proHide();
                WheelDialogNew wdn = new WheelDialogNew(mContext, data.feeAccountNameArray);
                wdn.setDialogTitle("请选择协议客户");
                wdn.setOnEnsureClickListener(s -> {
                    // Picking the account already shown returns early, so there is no id lookup
                    // and no feeAccountIsChange.
                    if (mFeeAccount.getContent().equals(s)){
                        return;
                    }
                    mFeeAccount.setText(s);
                    payAccountId = feeAccountManager.getId(s);
                    if (callBack != null) {
                        callBack.feeAccountIsChange();
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String msg) {
                proHide();
                // Only the exact message "没有数据" leads to the add-account prompt; any other message
                // is shown as a prefixed toast.
                if (msg.equals("没有数据")) {
                    showNoFeeAccountDialog();
                } else {
                    toast("获取协议客户清单失败，" + msg);
                }
            }
        });
    }

    private void showNoFeeAccountDialog() {
        if (noFeeAccountDialog == null){
            noFeeAccountDialog = new MineYesOrNotDialog(mContext);
            noFeeAccountDialog.setDialogTitle("需要先添加协议客户，是否现在添加？");
            noFeeAccountDialog.setLeftButtonText("取消");
            noFeeAccountDialog.setRightButtonText("添加协议客户");
            noFeeAccountDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    // The list page is started only from an Activity context, where starting an
                    // activity needs no new-task flag.
                    if (mContext instanceof Activity){
                        mContext.startActivity(new Intent(mContext,MonthPeopleListPage.class));
                    }
                }
            });
        }
        noFeeAccountDialog.show();

    }

    private void toast(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void proHide() {
        // Leaves the helper alone once the Activity is finishing.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (progressHelper != null)
            progressHelper.hide();
    }

    private void proShow(String msg) {
        // The first showing call needs a FragmentActivity context, because the helper is built by
        // casting mContext.
        if (mContext instanceof FragmentActivity && ((FragmentActivity) mContext).isFinishing()) {
            return;
        }
        if (progressHelper == null)
            progressHelper = new ProgressHelper((FragmentActivity) mContext);
        progressHelper.show(msg);
    }

    private void showFeeAccountAndDepartment() {
        mFeeAccount.setVisibility(View.VISIBLE);
        mDepartment.setVisibility(View.VISIBLE);
    }

    public void dealFeeAccountChangeEnable(boolean isCheckable) {
        if (isCheckable) {
            mFeeAccount.setEnabled(true);
        } else {
            mFeeAccount.setEnabled(false);
        }
    }

    /**
     * Hides the platform label and group, then every mode row and the agreement tip through
     * hidePayWay.
     */
    private void hidePlatFormAndPayWay() {
        mTextPlatform.setVisibility(GONE);
        mPayPlatfromGroup.setVisibility(GONE);
        hidePayWay();

    }

    private void hideFeeAccountAndDepartment() {
        mFeeAccount.setVisibility(GONE);
        mDepartment.setVisibility(GONE);
    }

    /**
     * The group is made visible before showPayWay runs, because showPayWay returns at once while
     * the group is hidden.
     */
    private void showPlatFormAndPayWay() {
        mTextPlatform.setVisibility(VISIBLE);
        mPayPlatfromGroup.setVisibility(VISIBLE);
        showPayWay();

    }

    public void appear() {
        setVisibility(VISIBLE);
        if (callBack != null)  callBack.appearTrigger();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Passes the current getPayWayStr summary to disappearTrigger as the panel hides.
     */
    public void disappear() {
        setVisibility(GONE);
        if (callBack != null) callBack.disappearTrigger(getPayWayStr());
    }

    /**
     * Builds a summary from the payer value. 0 gives "现付/" plus the platform and, unless cash, the
     * mode. 1 gives "到付". 2 gives "月结/" plus the customer and an optional department. Anything
     * else gives "未知".
     */
    public String getPayWayStr() {
        int payer = mPayer.getPayWay();
        String str = "未知";
        if (payer == 0) {
            boolean isCash = false;
            if (mPayPlatformCash.isStateChoose()) {
                str = "现金";
                isCash = true;
            } else if (mPayPlatformWechat.isStateChoose()) {
                str = "微信";
            } else if (mPayPlatformZhiFuBao.isStateChoose()) {
                str = "支付宝";
            }
            // Example: Wechat with scan gives "现付/微信/面对面扫码" and cash gives "现付/现金". With no
            // platform chosen, str keeps "未知", as in "现付/未知/推送支付".
            if(isCash){
                return "现付/" + str;
            }else {
                if (mPayWayPush.isStateChoose()) {
                    return "现付/" + str + "/" + "推送支付";
                } else if (mPayWayScan.isStateChoose()) {
                    return "现付/" + str + "/" + "面对面扫码";
                }
                return "现付/" + str + "/" + "未知";
            }


        } else if (payer == 1) {
            return "到付";
        } else if (payer == 2) {
            String customerName = mFeeAccount.getContent();
            String department = mDepartment.getContent();
            // Example: customer A with an empty department gives "月结/A"; with department D it
            // gives "月结/A/D".
            if (StringUtils.noValue(department)) {
                return "月结/" + customerName;
            } else {
                return "月结/" + customerName + "/" + department;
            }
        } else {
            return str;
        }
    }

    /**
     * Restricts mPayer, then reports the resulting value if watching; allPayWay and canNotGetGive
     * follow the same pattern.
     */
    public void onlyGetGive() {
        mPayer.onlyGetGive();
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    public void allPayWay(boolean hasThird) {
        mPayer.allPayWay(hasThird);
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    public void canNotGetGive(boolean hasThird) {
        mPayer.canNotGetGive(hasThird);
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    /**
     * 设置默认的支付方式
     */
    public void setToPayerItem(String type) {
        // Stored first because adjustPayWayItem consults source on every later platform change.
        source = type;
        // For courier type 131, the three listed channels default to push. "到站寄" defaults to scan
        // and keeps push. Anything else defaults to scan and hides push. Type 132 is the same
        // except that "微信寄件" falls into the last branch. Other types leave the mode untouched.
        if (Constants.COURIER_TYPE == 131) {
            if ("微信寄件".equals(type) || "微信小程序寄件".equals(type)
                    || "APP寄件".equals(type)) {
                choosePayWay(R.id.dialog_choose_pay_way_push);
            } else if (TextUtils.equals("到站寄", type)) {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
            } else {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
                hidePush();
            }
        } else if (Constants.COURIER_TYPE == 132) {
            if ("微信小程序寄件".equals(type)
                    || "APP寄件".equals(type)) {
                choosePayWay(R.id.dialog_choose_pay_way_push);
            } else if (TextUtils.equals("到站寄", type)) {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
            } else {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
                hidePush();
            }
        }
        // Cash is removed for inside logins, when the market or login data disallow cash, or for
        // PDO orders.
        if (LoginData.isInside() || !enableCashPay() || isPDOOrder) {
            hideCash();
        }

        mPayer.setSource(type);
    }

    /**
     * True only when both the market info and the login data allow cash.
     */
    private boolean enableCashPay(){
        return LoginData.getInstance().getMktInfo().canCash() && LoginData.getInstance().getLoginData().enableCashPay();
    }

    private void hideCash() {
        mPayPlatformCash.setVisibility(GONE);
        mLineAboveCash.setVisibility(GONE);
    }

    /**
     * 根据支付渠道展示不同的选项
     */
    public void dealPayWayShow(boolean showWechat, boolean showZhifubao, boolean showCash) {
        // Only visibility changes here; the chosen state of each item is left as it was.
        mPayPlatformWechat.setVisibility(showWechat ? VISIBLE : GONE);
        mPayPlatformZhiFuBao.setVisibility(showZhifubao ? VISIBLE : GONE);
        mPayPlatformCash.setVisibility(showCash ? VISIBLE : GONE);
    }

    public void dealZFBPayShow(boolean showZhifubao) {
        mPayPlatformZhiFuBao.setVisibility(showZhifubao ? VISIBLE : GONE);
    }

    public void dealPaymentEnable(boolean enableNow, boolean enableGet, boolean enableMonth) {
        mPayer.dealPaymentEnable(enableNow, enableGet, enableMonth);
    }

    @AopKeep
    public final void onClick$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP(View view) {
        // Real click handler reached through onClick's join point; ids not listed fall through and
        // do nothing.
        int id = view.getId();
        switch (id) {
            case R.id.dialog_choose_pay_way_wechat:
            case R.id.dialog_choose_pay_way_zhifubao:
            case R.id.dialog_choose_pay_way_cash:
                choosePayPlatform(id);
                break;
            case R.id.dialog_choose_pay_way_get_money:
                // Both confirm buttons validate first; on failure the panel stays open and shows
                // the toastText that isCorrectChoose just set.
                if (!isCorrectChoose()) {
                    Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
                    return;
                }
                // disappear runs before the specific callback, so the host receives
                // disappearTrigger and then getMoneyClick.
                disappear();
                if (callBack != null) {
                    callBack.getMoneyClick();
                }
                break;
            case R.id.dialog_choose_pay_way_push:
            case R.id.dialog_choose_pay_way_scan:
                choosePayWay(id);
                break;
            case R.id.dialog_choose_payway_ensure:
                if (!isCorrectChoose()) {
                    Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
                    return;
                }
                disappear();
                if (callBack != null) {
                    callBack.ensureTrigger();
                }
                break;
            case R.id.dialog_choose_payway_cancel:
                cancelClick();
                break;
            case R.id.dialog_collection_agreement_tip:
                AccountRouter.navToWalletAgreement(mContext);
                break;
        }
    }

    /**
     * Hides the panel, which sends disappearTrigger, then sends cancelTrigger.
     */
    public void cancelClick() {
        disappear();
        if (callBack != null) {
            callBack.cancelTrigger();
        }
    }

    /**
     * Marks the platform first, then adapts the mode rows to it.
     */
    private void choosePayPlatform(int id) {
        chooseOne(mPayPlatfromGroup, id);
        adjustPayWayItem(id);
    }

    /**
     * 根据不同的支付平台展示不同的收款方式
     * 支付宝为扫后落地;
     * 微信可为推送和扫后落地;
     * 现金不用勾选;
     */
    private void adjustPayWayItem(int id) {
        // Cash hides every mode row and the agreement tip.
        if (R.id.dialog_choose_pay_way_cash == id) {
            hidePayWay();
            mTvAgreementTip.setVisibility(GONE);
        } else if (R.id.dialog_choose_pay_way_zhifubao == id) {
            showPayWay();
            hidePush();
            choosePayWay(R.id.dialog_choose_pay_way_scan);
        } else if (R.id.dialog_choose_pay_way_wechat == id) {
            showPayWay();
            // Wechat keeps push for the mini-program and APP channels, for "微信寄件" only under
            // courier type 131, and for "到站寄". When push is kept, the current mode choice is left
            // as it is. In every other case push is hidden and scan is chosen.
            if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                showPush();
            } else if ("微信寄件".equals(source) && Constants.COURIER_TYPE == 131) {
                showPush();
            } else if (TextUtils.equals(source, "到站寄")) {
                showPush();
            } else {
                hidePush();
                choosePayWay(R.id.dialog_choose_pay_way_scan);
            }
        }
    }


    private void showPayWay() {
        // Returns while the platform group is hidden, so mode rows never appear without the
        // platforms.
        if (mPayPlatfromGroup.getVisibility() != VISIBLE) return;

        // With cash chosen the rows are hidden instead; the agreement tip is hidden here and
        // otherwise left as it is.
        if (mPayPlatformCash.isStateChoose()) {
            mTip.setVisibility(GONE);
            mPayWaytext.setVisibility(GONE);
            mPayWayGroup.setVisibility(GONE);
            mTvAgreementTip.setVisibility(GONE);
        } else {
            mTip.setVisibility(VISIBLE);
            mPayWaytext.setVisibility(VISIBLE);
            mPayWayGroup.setVisibility(VISIBLE);
        }
    }

    private void hidePush() {
        mPayWayPush.setVisibility(GONE);
    }

    private void showPush() {
        mPayWayPush.setVisibility(VISIBLE);
    }

    private void hidePayWay() {
        mPayWaytext.setVisibility(GONE);
        mTip.setVisibility(GONE);
        mPayWayGroup.setVisibility(GONE);
        mTvAgreementTip.setVisibility(GONE);
    }

    private void choosePayWay(int id) {
        chooseOne(mPayWayGroup, id);
    }

    /**
     * Radio-style selection in one group: the PayWayItem with the matching id is chosen and every
     * other PayWayItem child is cleared. An id not in the group clears them all.
     */
    private void chooseOne(LinearLayout layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof PayWayItem) {
                ((PayWayItem) view).setChooseState(view.getId() == id);
            }
        }
    }

    public int getPayment() {
        return mPayer.getPayWay();
    }

    /**
     * Maps the platform and mode to a code. Wechat with push gives "WEIXIN", and Wechat with scan
     * or no mode gives "QR_WEIXIN". ZhiFuBao gives "QR_ZHIFUBAO" and cash gives "CASH". With no
     * chosen platform (-1) the result is null.
     */
    public String getPayWay() {
        switch (getSelectPlatformId()) {
            case R.id.dialog_choose_pay_way_wechat:
                switch (getPayWayId()) {
                    case R.id.dialog_choose_pay_way_push:
                        return "WEIXIN";
                    case R.id.dialog_choose_pay_way_scan:
                        return "QR_WEIXIN";
                }
                return "QR_WEIXIN";
            case R.id.dialog_choose_pay_way_zhifubao:
                return "QR_ZHIFUBAO";
            case R.id.dialog_choose_pay_way_cash:
                return "CASH";
        }
        return null;
    }

    public String getPayModel() {
        // Push is checked before scan; "" is returned when neither mode item is chosen.
        if (mPayWayPush.isStateChoose()){
            return "推送支付";
        }else if (mPayWayScan.isStateChoose()){
            return "面对面扫码";
        }
        return "";
    }

    public void setPayPlatform(String payWay) {
        // Inverse of getPayWay. For "WEIXIN" the platform is chosen first and push afterwards, so
        // push ends up selected even where adjustPayWayItem picked scan. Unknown codes and null
        // change nothing.
        if (TextUtils.equals(payWay, "WEIXIN")) {
            choosePayPlatform(R.id.dialog_choose_pay_way_wechat);
            choosePayWay(R.id.dialog_choose_pay_way_push);
        } else if (TextUtils.equals(payWay, "QR_WEIXIN")) {
            choosePayPlatform(R.id.dialog_choose_pay_way_wechat);
            choosePayWay(R.id.dialog_choose_pay_way_scan);
        } else if (TextUtils.equals(payWay, "QR_ZHIFUBAO")) {
            choosePayPlatform(R.id.dialog_choose_pay_way_zhifubao);
        } else if (TextUtils.equals(payWay, "CASH")) {
            choosePayPlatform(R.id.dialog_choose_pay_way_cash);
        }
    }

    public void setALIPayWayDes(String desc) {
        mPayPlatformZhiFuBao.setPayWayTip(desc);
    }

    private int getSelectPlatformId() {
        // Returns the id of the first chosen PayWayItem among the platform children, or -1 when
        // none is chosen; getPayWayId does the same for the mode group.
        for (int i = 0; i < mPayPlatfromGroup.getChildCount(); i++) {
            View view = mPayPlatfromGroup.getChildAt(i);
            if (view instanceof PayWayItem) {
                if (((PayWayItem) view).isStateChoose()) {
                    return view.getId();
                }
            }
        }
        return -1;
    }

    private int getPayWayId() {
        for (int i = 0; i < mPayWayGroup.getChildCount(); i++) {
            View view = mPayWayGroup.getChildAt(i);
            if (view instanceof PayWayItem) {
                if (((PayWayItem) view).isStateChoose()) {
                    return view.getId();
                }
            }
        }
        return -1;
    }

    public boolean isChooseMonth() {
        return mPayer.isChooseMonth();
    }

    public void chooseNowGive() {
        mPayer.chooseNowGive();
    }

    public boolean isCorrectChoose() {
        // Only month-give is checked, and it needs a non-empty fee account; every other payer
        // choice passes.
        if (mPayer.isChooseMonth()) {
            if (!StringUtils.noValue(mFeeAccount.getContent())) {
                return true;
            } else {
                toastText = "月结付款需要先选择费用账号";
                return false;
            }
        }
        return true;
    }

    public void chooseGetGive() {
        mPayer.chooseGetGive();
    }

    public String getDepartment() {
        return mDepartment.getContent();
    }

    public String getFeeAccount() {
        return mFeeAccount.getContent();
    }

    public void setPayAccountId(String payAccountId) {
        this.payAccountId = payAccountId;
    }

    public String getPayAccountId() {
        return payAccountId;
    }

    public void setFeeAccount(String content) {
        mFeeAccount.setText(content);
    }

    public void setDepartment(String content) {
        mDepartment.setText(content);
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
        mPayer.setRecordType(recordType);
    }

    public void syncButtonText(String text) {
        mGetMoney.setText(text);
    }

    public void chooseMonth() {
        mPayer.chooseMonth();
    }

    public boolean isNowGive() {
        return mPayer.isNowGive();
    }

    public boolean isGetGive() {
        return mPayer.isGetGive();
    }

    public void setIsSendTogetherType(boolean isSendTogetherType) {
        mPayer.setIsSendTogetherType(isSendTogetherType);
        // The discount row is only ever shown here; false leaves its visibility unchanged.
        if (isSendTogetherType) {
            mOffPart.setVisibility(View.VISIBLE);
        }
    }

    public void setOff(double off) {
        this.off = off;
        // The double is concatenated directly: 8.5 shows as "8.5折" and 9 as "9.0折".
        mOff.setText(off + "折");
    }

    public void setIsPDOType(boolean isPDOType) {
        this.isPDOOrder = isPDOType;
        // Hides the payer selector and the tip; cash is hidden later by setToPayerItem through
        // isPDOOrder.
        if (isPDOType) {
            mPayer.setVisibility(GONE);
            mTvAgreementTip.setVisibility(GONE);
        }
    }

    public void setIsBetterSend(boolean isBestSendType){
        this.isBetterSend = isBestSendType;
        // Hides the payer selector and the cash platform; false leaves earlier visibility
        // untouched, as in setIsPrepaid.
        if (isBestSendType){
            mPayer.setVisibility(View.GONE);
            hideCash();
        }
    }

    public void setIsPrepaid(boolean isPrepaid) {
        if (isPrepaid) {
            mPayer.setVisibility(GONE);
            hideCash();
        }
    }

    /**
     * 设置标识
     * true: 使用了分后支付方式
     * false: 没有使用分后支付方式
     */
    public void setIsUseScorePay(boolean useScore) {
        if (useScore) { //目前给推送支付加标识
            mPayWayPush.showActivity("每天返现最高5元");
        } else {
            mPayWayPush.hideActivity();
        }
    }

    @Override
    @AopKeep
    public void onClick(View view) {
        // Same lazy double-checked join point setup as the fee account listener, but it targets
        // onClick$$…$$AndroidAOP through the Invoke62ce… class.
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_PayWayChooseMenu$Invoke62ce5082859ecda33f989b0269e3d020",
                                PayWayChooseMenu.class, "onClick",
                                "onClick$$b2fb61e5f325f9e781b75534c8ac7d06$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayWayChooseMenu$Invoke62ce5082859ecda33f989b0269e3d020(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unwrapped,
        // even when it is checked; the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
