/*
 * A FrameLayout panel for choosing how an order is paid. Through mPayer the user picks who pays.
 * Paying now reveals a platform group (cash, WeChat, Alipay) and, for the non-cash platforms, a
 * method group (push or face-to-face scan). Monthly settlement instead shows a fee-account field
 * filled from a wheel dialog that FeeAccountManager supplies. The host hides options through
 * setters such as setToPayerItem, setIsPDOType and setIsBetterSend, reads the result as display
 * text (getPayWayStr) or a code (getPayWay), and hears events through CallBack, where payer
 * changes are reported only after startPayerWatcher.
 */
package com.eltara.martin.order_detail.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.month.MonthPeopleListPage;
import com.eltara.martin.order_detail.model.FeeAccountManager;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;

public class PayWayChooseMenu extends FrameLayout implements View.OnClickListener {
    @Click
    @FVBId(R.id.dialog_choose_payway_ensure)
    private TextView mBack;
    @Click
    @FVBId(R.id.dialog_choose_payway_cancel)
    private TextView mCancel;

    @Click
    @FVBId(R.id.dialog_choose_pay_way_cash)
    private PayWayItem mPayPlatformCash;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_wechat)
    private PayWayItem mPayPlatformWechat;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_zhifubao)
    private PayWayItem mPayPlatformZhiFuBao;

    @FVBId(R.id.dialog_choose_pay_way_push)
    @Click
    private PayWayItem mPayWayPush;
    @Click
    @FVBId(R.id.dialog_choose_pay_way_scan)
    private PayWayItem mPayWayScan;

    @Click
    @FVBId(R.id.dialog_choose_payway_fee_account)
    private DetailItem mFeeAccount;

    @FVBId(R.id.dialog_choose_payway_department)
    private DetailItem mDepartment;
    @FVBId(R.id.dialog_choose_pay_way_line_above_cash)
    private View mLineAboveCash;
    @FVBId(R.id.dialog_choose_pay_way_group_pay_platform)
    private LinearLayout mPayPlatfromGroup;

    @FVBId(R.id.dialog_choose_pay_way_group_pay_way)
    private LinearLayout mPayWayGroup;

    @FVBId(R.id.dialog_choose_payway_payer)
    private PayerItem mPayer;

    @FVBId(R.id.dialog_choose_payway_text_platform)
    private TextView mTextPlatform;

    @FVBId(R.id.dialog_pay_way_text)
    private TextView mPayWaytext;

    @FVBId(R.id.dialog_choose_pay_way_tip)
    private TextView mTip;

    @FVBId(R.id.dialog_choose_pay_way_get_money)
    @Click
    private TextView mGetMoney;

    @FVBId(R.id.dialog_choose_pay_way_off_part)
    private RelativeLayout mOffPart;
    @FVBId(R.id.dialog_choose_pay_way_off)
    private TextView mOff;

    private Context mContext;
    /**
     * May stay null; every notification checks it before calling.
     */
    private CallBack callBack;
    private ProgressDialog progressDialog;
    /**
     * Gates payerIsChange so that the host's initial configuration calls do not fire change
     * events; once set it is never cleared.
     */
    private boolean payerWatch;
    /**
     * Order source text, kept after setToPayerItem so that adjustPayWayItem can decide later
     * whether push payment is offered for WeChat.
     */
    private String source;
    private String recordType;
    private FeeAccountManager feeAccountManager;
    /**
     * Set only when the user picks a different name in the fee-account wheel; setFeeAccount
     * changes the displayed text without touching it.
     */
    private String payAccountId;
    private double off;
    private boolean isSendTogetherType;/* 区分普通订单与拼件订单 */
    /**
     * Read by setToPayerItem, so setIsPDOType must be called before it for cash to be hidden.
     */
    private boolean isPDOOrder;/* 区分普通订单与省钱计划快单 */
    private boolean isBetterSend;/* 区分普通订单与省钱快单 */

    public PayWayChooseMenu(Context context) {
        super(context);
        mContext = context;
        inflate(context, R.layout.dialog_choose_payway_detail, this);
        LW.go(this);
        feeAccountManager = new FeeAccountManager();
        // The fee account can only be filled through the picker opened by the click listener
        // below.
        mFeeAccount.disableInput();
        mFeeAccount.setOnClickListener(v -> feeAccountClick());

        // Each payer choice toggles which sections are visible, then may report the change with
        // the current payment text.
        mPayer.setOnCheckedChangeListener((group, checkedId) -> {
                    String oldText = mGetMoney.getText().toString();
                    boolean isChangePayType = true;
                    switch (checkedId) {
                        case R.id.payer_get_give:
                            oldText.replace("收款", "完成");
                            hidePlatFormAndPayWay();
                            hideFeeAccountAndDepartment();
                            break;
                        case R.id.payer_month_give:
                            oldText.replace("收款", "完成");
                            hidePlatFormAndPayWay();
                            showFeeAccountAndDepartment();
                            // With a fee account already filled, the month case breaks with the
                            // change flag still true; with none it falls into default, which
                            // clears the flag.
                            if (!StringUtils.noValue(mFeeAccount.getContent())) {
                                break;
                            }
                            // 月结但未选费用账号时不通知变更
                        default:
                            isChangePayType = false;
                            break;
                        case R.id.payer_now_give:
                            showPlatFormAndPayWay();
                            hideFeeAccountAndDepartment();
                            oldText.replace("完成", "收款");
                            break;
                    }
                    // Payer changes are reported only when a callback exists, watching has started
                    // and the case kept the flag.
                    if (callBack != null && payerWatch && isChangePayType) {
                        callBack.payerIsChange(checkedId, getPayWayStr());
                    }
                }
        );
    }

    /**
     * Call after the initial payer setup so that later user changes, and not the setup itself,
     * reach payerIsChange.
     */
    public void startPayerWatcher() {
        payerWatch = true;
    }

    /**
     * Fetches the fee-account list asynchronously behind a progress dialog; each outcome hides the
     * dialog before showing anything else.
     */
    public void feeAccountClick() {
        proShow("正在获取协议客户清单...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData data) {
                proHide();
                WheelDialogNew wdn = new WheelDialogNew(mContext, data.feeAccountNameArray);
                wdn.setDialogTitle("请选择协议客户");
                // Re-picking the current name does nothing; a new name updates the text, resolves
                // its id through feeAccountManager and fires feeAccountIsChange.
                wdn.setOnEnsureClickListener(accountName -> {
                    if (mFeeAccount.getContent().equals(accountName)) {
                        return;
                    }
                    mFeeAccount.setText(accountName);
                    payAccountId = feeAccountManager.getId(accountName);
                    if (callBack != null) {
                        callBack.feeAccountIsChange();
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String err) {
                proHide();
                // An empty-list error leads to the prompt for adding a customer; any other message
                // is shown in a toast.
                if (err.equals("没有数据")) {
                    showNoFeeAccountDialog();
                } else {
                    toast("获取协议客户清单失败，" + err);
                }
            }
        });
    }

    private MineYesOrNotDialog noFeeAccountDialog;

    /**
     * The dialog is built once and reused on later calls; its add button opens MonthPeopleListPage
     * only when the context is an Activity.
     */
    private void showNoFeeAccountDialog() {
        if (noFeeAccountDialog == null) {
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
                    if (mContext instanceof Activity) {
                        mContext.startActivity(new Intent(mContext, MonthPeopleListPage.class));
                    }
                }
            });

        }
        noFeeAccountDialog.show();
    }

    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing while the host Activity is finishing, so no dialog is touched during teardown.
     */
    private void proHide() {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses a single ProgressDialog: it updates the message on each call and shows the dialog
     * only if it is not already showing.
     */
    private void proShow(String message) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void showFeeAccountAndDepartment() {
        mFeeAccount.setVisibility(VISIBLE);
        mDepartment.setVisibility(VISIBLE);
    }

    /**
     * Also hides the method group, because methods exist only under a platform.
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
     * showPayWay reveals the method group only if cash is not the chosen platform.
     */
    private void showPlatFormAndPayWay() {
        mTextPlatform.setVisibility(VISIBLE);
        mPayPlatfromGroup.setVisibility(VISIBLE);
        showPayWay();
    }

    public void appear() {
        setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.appearTrigger();
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Every close path (ensure, get money, cancel) goes through here, so the host always gets the
     * final payment text in disappearTrigger before any other callback.
     */
    public void disappear() {
        setVisibility(GONE);
        if (callBack != null) {
            callBack.disappearTrigger(getPayWayStr());
        }
    }

    /**
     * Builds slash-joined display text from the payer code. For example, WeChat with scan gives
     * "现付/微信/面对面扫码", cash gives "现付/现金", and month with account "A" and no department gives
     * "月结/A".
     */
    public String getPayWayStr() {
        String payment = null;
        int paywayPayer = mPayer.getPayWay();
        switch (paywayPayer) {
            case 0: // 现付
                boolean isCash = false;
                if (mPayPlatformCash.isStateChoose()) {
                    payment = "现金";
                    isCash = true;
                } else if (mPayPlatformWechat.isStateChoose()) {
                    payment = "微信";
                } else if (mPayPlatformZhiFuBao.isStateChoose()) {
                    payment = "支付宝";
                } else {
                    payment = "未知";
                }
                // Only non-cash platforms get a method segment, which is "未知" when neither push
                // nor scan is chosen.
                if (!isCash) {
                    String payway = "未知";
                    if (mPayWayPush.isStateChoose()) {
                        payway = "推送支付";
                    } else if (mPayWayScan.isStateChoose()) {
                        payway = "面对面扫码";
                    }
                    payment = "现付" + "/" + payment + "/" + payway;
                } else {
                    payment = "现付" + "/" + payment;
                }
                break;
            case 1: // 到付
                payment = "到付";
                break;
            case 2: // 月结
                String feeAccount = mFeeAccount.getContent();
                String department = mDepartment.getContent();
                if (StringUtils.noValue(department)) {
                    payment = "月结" + "/" + feeAccount;
                } else {
                    payment = "月结" + "/" + feeAccount + "/" + department;
                }

                break;
            default:
                payment = "未知";
                break;
        }
        return payment;
    }

    /**
     * The mPayer call may change the selection, so the reported payer is read afresh afterwards;
     * the same pattern follows in allPayWay and canNotGetGive.
     */
    public void onlyGetGive() {
        mPayer.onlyGetGive();
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    public void allPayWay(boolean isPDOOrBetterType) {
        mPayer.allPayWay(isPDOOrBetterType);
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    public void canNotGetGive(boolean isBetterType) {
        mPayer.canNotGetGive(isBetterType);
        if (callBack != null && payerWatch) {
            callBack.payerIsChange(mPayer.getPayWay(), getPayWayStr());
        }
    }

    /**
     * For COURIER_TYPE 131 the three listed sources preselect push and any other source forces
     * scan and hides push. Type 132 does the same without "微信寄件". For any other type the method is
     * left as it is.
     */
    public void setToPayerItem(String source) {
        this.source = source;
        if (Constant.COURIER_TYPE == 131) {
            if ("微信寄件".equals(source) || "微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                choosePayWay(R.id.dialog_choose_pay_way_push);
            } else {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
                hidePush();
            }
        } else if (Constant.COURIER_TYPE == 132) {
            if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                choosePayWay(R.id.dialog_choose_pay_way_push);
            } else {
                choosePayWay(R.id.dialog_choose_pay_way_scan);
                hidePush();
            }

        }

        // Cash is hidden for inside logins, when the account disallows cash, or for PDO orders.
        if (LoginData.isInside() || !enableCashPay() || isPDOOrder) {
            hideCash();
        }
        mPayer.setSource(source);
    }

    /**
     * 判断能否现金支付
     * true--能
     * false--不能
     *
     * @return 是否允许现金支付
     */
    private boolean enableCashPay() {
        // Cash needs permission from both the market info and the login data.
        return LoginData.getInstance().getMktInfo().canCash() && LoginData.getInstance().getLoginData().enableCashPay();
    }


    private void hideCash() {
        mPayPlatformCash.setVisibility(GONE);
        mLineAboveCash.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_choose_payway_ensure:
                // A failed check leaves the panel open and shows the message that isCorrectChoose
                // just stored.
                if (!isCorrectChoose()) {
                    Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Closing first means disappearTrigger reaches the host before ensureTrigger.
                disappear();
                if (callBack != null) {
                    callBack.ensureTrigger();
                }
                break;
            case R.id.dialog_choose_payway_cancel:
                cancelClick();
                break;
            case R.id.dialog_choose_pay_way_cash:
            case R.id.dialog_choose_pay_way_wechat:
            case R.id.dialog_choose_pay_way_zhifubao:
                choosePayPlatform(id);
                break;
            case R.id.dialog_choose_pay_way_push:
            case R.id.dialog_choose_pay_way_scan:
                choosePayWay(id);
                break;
            case R.id.dialog_choose_pay_way_get_money:
                if (!isCorrectChoose()) {
                    Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
                    return;
                }
                disappear();
                if (callBack != null) {
                    callBack.getMoneyClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public and unvalidated: it closes the panel and reports cancellation whatever the current
     * choice.
     */
    public void cancelClick() {
        disappear();
        if (callBack != null) {
            callBack.cancelTrigger();
        }
    }

    /**
     * Selects a single platform, then updates the method group to fit it.
     */
    private void choosePayPlatform(int id) {
        chooseOne(mPayPlatfromGroup, id);
        adjustPayWayItem(id);
    }

    /**
     * Cash hides the methods. Alipay allows only scan. WeChat keeps push for mini-program or APP
     * sources, and for "微信寄件" under COURIER_TYPE 131, matching setToPayerItem; otherwise it forces
     * scan.
     */
    private void adjustPayWayItem(int id) {
        if (R.id.dialog_choose_pay_way_cash == id) {
            hidePayWay();
        } else if (R.id.dialog_choose_pay_way_zhifubao == id) {
            showPayWay();
            hidePush();
            choosePayWay(R.id.dialog_choose_pay_way_scan);
        } else if (R.id.dialog_choose_pay_way_wechat == id) {
            showPayWay();
            if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                showPush();
            } else if ("微信寄件".equals(source) && Constant.COURIER_TYPE == 131) {
                showPush();
            } else {
                hidePush();
                choosePayWay(R.id.dialog_choose_pay_way_scan);
            }
        }
    }

    /**
     * Relies on chooseOne having already updated the platform states, which choosePayPlatform does
     * before calling adjustPayWayItem.
     */
    private void showPayWay() {
        if (mPayPlatformCash.isStateChoose()) {
            mTip.setVisibility(GONE);
            mPayWaytext.setVisibility(GONE);
            mPayWayGroup.setVisibility(GONE);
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
    }

    private void choosePayWay(int id) {
        chooseOne(mPayWayGroup, id);
    }

    /**
     * Selects the child whose id matches and deselects every other PayWayItem. Children of other
     * types are skipped, and an id not found in the group deselects all of them.
     */
    private void chooseOne(LinearLayout group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof PayWayItem) {
                ((PayWayItem) view).setChooseState(view.getId() == id);
            }
        }
    }

    /**
     * Raw payer code; getPayWayStr maps 0, 1 and 2 to the now, on-delivery and monthly cases.
     */
    public int getPayment() {
        return mPayer.getPayWay();
    }

    /**
     * @return 支付方式，未选择支付平台时为 null
     */
    public String getPayWay() {
        // Cash gives "CASH", Alipay gives "QR_ZHIFUBAO", and WeChat gives "WEIXIN" for push or
        // "QR_WEIXIN" for scan. With no platform chosen the lookup returns -1, which matches no
        // case and leaves null.
        String payWay = null;
        switch (getSelectPlatformId()) {
            case R.id.dialog_choose_pay_way_cash:
                payWay = "CASH";
                break;
            case R.id.dialog_choose_pay_way_wechat:
                switch (getPayWayId()) {
                    case R.id.dialog_choose_pay_way_push:
                        payWay = "WEIXIN";
                        break;
                    case R.id.dialog_choose_pay_way_scan:
                        payWay = "QR_WEIXIN";
                        break;
                    default:
                        payWay = "QR_ZHIFUBAO";
                        break;
                }
                break;
            case R.id.dialog_choose_pay_way_zhifubao:
                payWay = "QR_ZHIFUBAO";
                break;
        }
        return payWay;
    }

    /**
     * Returns the id of the first chosen PayWayItem in the platform group, or -1 when none is
     * chosen; getPayWayId does the same for the method group.
     */
    private int getSelectPlatformId() {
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

    /**
     * Written only when isCorrectChoose fails and read by onClick right after, so it always
     * matches the latest failure.
     */
    private String toastText;

    /**
     * Only the monthly case is checked: it needs a fee account before the panel may close.
     */
    public boolean isCorrectChoose() {
        if (mPayer.isChooseMonth() && StringUtils.noValue(mFeeAccount.getContent())) {
            toastText = "月结付款需要先选择费用账号";
            return false;
        }
        return true;
    }

    public void chooseGetGive() {
        mPayer.chooseGetGive();
    }

    public String getDepartment() {
        return mDepartment.getContent();
    }

    public String getPayAccountId() {
        return payAccountId;
    }

    /**
     * Sets only the displayed text; getPayAccountId keeps whatever the last wheel pick resolved.
     */
    public void setFeeAccount(String text) {
        mFeeAccount.setText(text);
    }

    public void setDepartment(String text) {
        mDepartment.setText(text);
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
        mPayer.setRecordType(this.recordType);
    }

    /**
     * Host hooks. payerIsChange gets the checked radio id when fired from the radio listener, and
     * mPayer.getPayWay() when fired from onlyGetGive, allPayWay or canNotGetGive.
     */
    public interface CallBack {
        void ensureTrigger();

        void cancelTrigger();

        void getMoneyClick();

        void appearTrigger();

        void disappearTrigger(String payWay);

        void feeAccountIsChange();

        void payerIsChange(int payerId, String payWay);
    }

    public void syncButtonText(String content) {
        mGetMoney.setText(content);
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

    /**
     * Shows the discount row only when true; passing false later does not hide it.
     */
    public void setIsSendTogetherType(boolean isSendTogetherType) {
        mPayer.setIsSendTogetherType(isSendTogetherType);
        if (isSendTogetherType) {
            mOffPart.setVisibility(VISIBLE);
        }
    }

    /**
     * The number is shown with "折" appended, so 8.5 displays as "8.5折".
     */
    public void setOff(double off) {
        this.off = off;
        mOff.setText(off + "折");
    }

    /**
     * Hides the payer row at once; the cash hiding for PDO orders happens later in setToPayerItem.
     */
    public void setIsPDOType(boolean isPDOType) {
        this.isPDOOrder = isPDOType;
        if (isPDOType) {
            mPayer.setVisibility(GONE);
        }
    }

    /**
     * Unlike setIsPDOType, this hides cash straight away as well as the payer row.
     */
    public void setIsBetterSend(boolean isBetterSend) {
        this.isBetterSend = isBetterSend;
        if (isBetterSend) {
            mPayer.setVisibility(GONE);
            hideCash();
        }
    }

    /**
     * Only a true value changes anything: it hides the payer row and cash, and false leaves the
     * panel as it is.
     */
    public void setIsPrepaid(boolean isPrepaid) {
        if (isPrepaid) {
            mPayer.setVisibility(GONE);
            hideCash();
        }
    }

    /**
     * Toggles the promotional label on the push item only; it does not change which method is
     * chosen.
     */
    public void setIsUseScorePay(boolean isUseScorePay) {
        if (isUseScorePay) {
            mPayWayPush.showActivity("每天返现最高5元");
        } else {
            mPayWayPush.hideActivity();
        }
    }
}
