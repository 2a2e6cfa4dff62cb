/*
 * Withdrawal screen that moves an available balance out through a chosen pay way, in a normal mode
 * or a reward mode picked by the launching intent's "source" extra. onCreate starts three
 * independent requests: the balance, the default pay way, and the protocol config from getSysConf.
 * Their callbacks may land in any order, so syncTips and dealWithPayProtocol return early until
 * the pay way (and, for the latter, the protocol) is known, and each later callback calls them
 * again. Typing in the amount field runs syncTips, which clamps the amount and previews the fee
 * and the net sum. The submit button validates through checkValue, posts to the normal or reward
 * endpoint, and opens a result page chosen by the pay way and the server response.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.OKHttpHelper;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.setting.UnBindWeiXinActivity;
import com.eltara.util.FromHtmlUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.GetCashGetWayMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener so onClick can dispatch on view id, and PayWayChooseListener so the
 * pay-way menu can report a selection through payWayChoose.
 */
public class RealGetCashActivity extends BaseFragmentActivity implements View.OnClickListener, GetCashGetWayMenu.PayWayChooseListener {
    /**
     * Values of the KEY_SOURCE extra; any value other than SOURCE_REWARD is treated as the normal
     * flow, because isFromReward compares only against SOURCE_REWARD.
     */
    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_REWARD = 1;
    public static final String KEY_SOURCE = "source";
    private int source = SOURCE_NORMAL;// 默认为正常跳转（非奖励的跳转）
    @FVBId(R.id.activity_real_get_cash_arrow)
    private ImageView mArrow;
    @FVBId(R.id.activity_real_get_cash_unbind)
    @Click
    private TextView mUnBind;

    @FVBId(R.id.activity_real_get_cash_get_cash_way_container)
    private LinearLayout mGetCashWayContainer;

    @FVBId(R.id.activity_real_get_cash_bottom)
    private LinearLayout mLlBottom;

    @FVBId(R.id.activity_real_get_cash_tip_about_bank_more_money)
    private TextView mTipAboutBankMoreMoney;
    @FVBId(R.id.activity_real_get_cash_tip_about_money)
    private TextView mTipAboutMoney;
    @FVBId(R.id.activity_real_get_cash_my_card)
    @Click
    private TextView mMyCard;
    @FVBId(R.id.activity_real_get_cash_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.activity_real_get_cash_cb_protocol_wx)
    private CheckBox cbProtocolWX;
    @FVBId(R.id.activity_real_get_cash_tv_protocol_wx)
    private TextView tvProtocolWX;
    @FVBId(R.id.activity_real_get_cash_cb_protocol_bank)
    private CheckBox cbProtocolBank;
    @FVBId(R.id.activity_real_get_cash_tv_protocol_bank)
    private TextView tvProtocolBank;

    @Click
    @FVBId(R.id.back_btn)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.bc_text_right)
    private TextView mTextRight;

    @FVBId(R.id.bc_title_tv)
    private TextView mTitle;

    @FVBId(R.id.activity_real_get_cash_des)
    private TextView mDes;
    @FVBId(R.id.activity_real_get_cash_want_all)
    @Click
    private TextView mWantAll;
    @FVBId(R.id.activity_real_get_cash_get_way)
    @Click
    private RelativeLayout mGeyWay;
    @FVBId(R.id.activity_real_get_cash_get_right_now)
    @Click
    private TextView mGetRightNow;
    @FVBId(R.id.activity_real_get_cash_way)
    private TextView mWay;

    @FVBId(R.id.activity_real_get_cash_money_want)
    private EditText mWant;

    @FVBId(R.id.activity_real_get_cash_money_total)
    private TextView mMoneyTotal;
    /**
     * Balance text as received, reused verbatim by the withdraw-all button; null until a balance
     * request succeeds.
     */
    private String moneyTotalStr;
    private String mCashWantedStr;
    /**
     * Message set by checkValue on each failing path and shown as a toast when submission is
     * refused.
     */
    private String reason;
    /**
     * Upper limit for the amount field. It stays 0 until a balance request succeeds, so before
     * then syncTips clamps any positive input to 0.0 and the unbind button is allowed.
     */
    private double cashMaxDouble;
    private TellCanBindBankCardView tellCanBindBankCardView;
    private GetCashGetWayMenu getCashGetWayMenu;

    /**
     * Currently selected pay way; null until the default way arrives or the user picks one. Its
     * payWayName decides WeChat versus bank handling throughout.
     */
    private PayWayInfo choosePayWayInfo;
    /**
     * Cached result of the first successful list fetch in showChooseGetWayMenu; when it is
     * non-null, getCashGetWayMenu has also been built and added to the root layout.
     */
    private List<PayWayInfo> payWayInfoList;

    /**
     * Protocol flags from getSysConf; dealWithPayProtocol does nothing while this is null.
     */
    private PayProtocol mPayProtocol;

    /**
     * Bound WeChat account name passed in as the "weixinName" extra; shown next to the WeChat way
     * and forwarded to the menu, the wait page and the unbind screen.
     */
    private String bindName;

    /**
     * initSource must run before hideSomeThing, initTitleThing, getMoneyCount and
     * getDefaultPayWay, because each of them branches on isFromReward.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_get_cash);
        LW.go(this);
        mTitle = findViewById(R.id.bc_title_tv);
        initSource();
        hideSomeThing();
        initBindName();
        initTitleThing();
        getMoneyCount();
        getDefaultPayWay();
        initTextChangeListener();
        // Registered so onPayWayChange receives PayWayChangeEvent posts; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        showTellCanBindBankCardView();
        getSysConf();
    }

    /**
     * In reward mode the card link, its arrow and the bottom area are hidden; normal mode keeps
     * the layout's defaults.
     */
    private void hideSomeThing() {
        if (isFromReward()) {
            mMyCard.setVisibility(View.GONE);
            mArrow.setVisibility(View.INVISIBLE);
            mLlBottom.setVisibility(View.GONE);
        }
    }

    private void initSource() {
        source = getIntent().getIntExtra(KEY_SOURCE, SOURCE_NORMAL);
    }

    /**
     * Shows a one-time hint overlay pointing at the pay-way row, only in normal mode and only
     * while the "canBindBankCard" preference is unset.
     */
    private void showTellCanBindBankCardView() {
        if (isFromReward()) {
            return;
        }
        boolean viewShown = (boolean) SharedPrefsUtil.getValue(this, "canBindBankCard", false);
        if (viewShown) {
            return;
        }
        mGetCashWayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for the first layout pass so the container's position is known. The
                // listener removes itself and stores the preference before drawing, so the hint
                // appears once on this screen and not on later launches.
                mGetCashWayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                SharedPrefsUtil.putValue(RealGetCashActivity.this, "canBindBankCard", true);
                // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole root layout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                tellCanBindBankCardView = new TellCanBindBankCardView(RealGetCashActivity.this);
                mSuperParent.addView(tellCanBindBankCardView, layoutParams);
                tellCanBindBankCardView.setVisibility(View.VISIBLE);
                calcPoint(tellCanBindBankCardView);
            }
        });
    }

    /**
     * Converts the pay-way container's position into coordinates relative to the root
     * RelativeLayout by adding each ancestor's offset until that root is reached. Example: a
     * container at left 16, top 40 inside a LinearLayout at left 0, top 200, whose parent is the
     * root, gives pointTo(16 + width, 240), the container's top-right corner.
     */
    private void calcPoint(TellCanBindBankCardView v) {
        int left = mGetCashWayContainer.getLeft();
        int top = mGetCashWayContainer.getTop();
        int width = mGetCashWayContainer.getMeasuredWidth();
        ViewParent parent = mGetCashWayContainer.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) parent;
            // Stops at the root id; without this break the root's own offset would be added as
            // well.
            if (vp.getId() == R.id.activity_real_get_cash_super_parent) {
                break;
            }
            left += vp.getLeft();
            top += vp.getTop();
            parent = parent.getParent();
        }
        v.pointTo(left + width, top);
    }

    /**
     * Only afterTextChanged is used, so every edit reruns syncTips, including the programmatic
     * clamp and the withdraw-all fill.
     */
    private void initTextChangeListener() {
        mWant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String now = editable.toString();
                syncTips(now);
            }
        });
    }

    /**
     * Recomputes the hints for the typed amount, with 0.0 passed as the fallback for text that
     * does not parse.
     */
    private void syncTips(String value) {
        double inputDouble = NumberExtKt.toDouble(value, 0.0);
        // Over-limit input is replaced by the maximum and the method returns. setText fires
        // afterTextChanged again, and that second pass, now within the limit, builds the tips.
        // Example: with a maximum of 30.5, typing 40 leaves "30.5" with the caret at its end.
        if (cashMaxDouble < inputDouble) {
            mWant.setText("" + cashMaxDouble);
            mWant.setSelection(mWant.getText().toString().length());
            return;
        }
        // Without a pay way there is no minimum or fee rule yet; getDefaultPayWay and payWayChoose
        // call back in here once one is set.
        if (choosePayWayInfo == null) {
            return;
        }
        mTipAboutBankMoreMoney.setVisibility(isFromReward() ? View.GONE : View.VISIBLE);
        if (isChooseWeiXinGetCash()) {
            mTipAboutBankMoreMoney.setText("银行卡提现不限次数、额度更高");
        } else {
            mTipAboutBankMoreMoney.setText("直接提现到银行卡更方便");
        }
        String infoShowToUser;
        // Below the way's minimum, a grey notice of that minimum replaces the fee preview.
        if (inputDouble < choosePayWayInfo.leastAmount) {
            if (isChooseWeiXinGetCash()) {
                infoShowToUser = "微信提现限最低" + choosePayWayInfo.leastAmount + "元";
            } else {
                infoShowToUser = "银行卡提现限最低" + choosePayWayInfo.leastAmount + "元";
            }
            mTipAboutMoney.setTextColor(getResources().getColor(R.color.grey_878787));
            mTipAboutMoney.setText(infoShowToUser);
        } else {
            // The fee is amount × rate, raised to leastFee when lower, and both fee and net are
            // then rounded half-up to cents. Example: with rate 0.01 and leastFee 1, entering 50
            // gives 0.5, raised to 1.00, so 49.00 arrives; entering 500 gives a fee of 5.00 and
            // 495.00.
            BigDecimal all = new BigDecimal(inputDouble);
            BigDecimal poundage = all.multiply(new BigDecimal(choosePayWayInfo.rate));
            BigDecimal leastFee = new BigDecimal(choosePayWayInfo.leastFee);
            // 取计算出的手续费（高）和最低手续费的最高值
            if (poundage.compareTo(leastFee) < 0) {// 返回值为-1代表说明poundage小于leastFee
                poundage = leastFee;
            }
            poundage = poundage.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal result = all.subtract(poundage).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Grey labels and orange numbers are joined as HTML fragments and rendered as one
            // Spanned.
            infoShowToUser = FromHtmlUtil.getHtmlString("888888", "预计到账")
                    + FromHtmlUtil.getHtmlString("FC8702", result.toString())
                    + FromHtmlUtil.getHtmlString("888888", "元，扣减手续费")
                    + FromHtmlUtil.getHtmlString("FC8702", poundage.toString())
                    + FromHtmlUtil.getHtmlString("888888", "元");
            Spanned spannedShow = Html.fromHtml(infoShowToUser);
            mTipAboutMoney.setText(spannedShow);
        }
    }

    private void initBindName() {
        bindName = getIntent().getStringExtra("weixinName");
    }

    /**
     * Passes the mode flag to the request. On success the selection drives the tips, the way label
     * and the agreement rows; on failure choosePayWayInfo stays null and checkValue refuses
     * submission.
     */
    private void getDefaultPayWay() {
        progressShow("正在获取默认支付方式...");
        CourierHelperApi.getDefaultPayWay(isFromReward(), new CourierHelperApi.GetDefaultPayWayCallBack() {
            @Override
            public void getDefaultPayWaySuc(PayWayInfo defaultPayWayInfo) {
                progressHide();
                choosePayWayInfo = defaultPayWayInfo;
                syncTips(mWant.getText().toString());
                refreshShowChoosePayWay();
            }

            @Override
            public void getDefaultPayWayFail(String errorMsg) {
                progressHide();
                showToast("获取默认支付方式失败，" + errorMsg);
            }
        });
    }

    /**
     * Handles a PayWayChangeEvent by reloading the list into the existing menu; before the menu
     * exists there is nothing to refresh.
     */
    @Subscribe
    public void onPayWayChange(PayWayChangeEvent event) {
        if (getCashGetWayMenu == null) {
            // 选择菜单还未创建
            return;
        }
        progressShow("正在获取支付方式...");
        CourierHelperApi.getPayWayList(new CourierHelperApi.GetPayWayListCallBack() {
            @Override
            public void getPayWayListSuc(List<PayWayInfo> payWayInfos, boolean showEnsurePic) {
                progressHide();
                getCashGetWayMenu.changeShowData(payWayInfos, showEnsurePic);
            }

            @Override
            public void getPayWayListFail(String errorMsg) {
                progressHide();
                showToast("获取支付方式失败，" + errorMsg);
            }
        });
    }

    private void initTitleThing() {
        mTitle.setText("提现");
        if (!isFromReward()) {
            mTextRight.setText("收支明细");
            mTextRight.setVisibility(View.VISIBLE);
        }
    }

    private boolean isFromReward() {
        return source == SOURCE_REWARD;
    }

    /**
     * Picks the balance source by mode; both paths set moneyTotalStr and cashMaxDouble. The submit
     * success handler calls this again to refresh the limit.
     */
    private void getMoneyCount() {
        if (isFromReward()) {
            getRewardMoney();
        } else {
            getNormalMoney();
        }
    }

    private void getRewardMoney() {
        progressShow("正在获取可提现金额...");
        CourierHelperApi.getMyRewardInfo(new CourierHelperApi.GetMyRewardInfoCallBack() {
            @Override
            public void getMyRewardInfoSuc(MyRewardInfo rewardInfo) {
                progressHide();
                moneyTotalStr = rewardInfo.getMoneyCanGet();
                try {
                    // If the text does not parse, cashMaxDouble keeps its previous value (0 on
                    // first load) while the label still shows the raw text.
                    cashMaxDouble = Double.parseDouble(moneyTotalStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mMoneyTotal.setText("可提现金额￥" + moneyTotalStr);
            }

            @Override
            public void getMyRewardInfoFail(String errorMsg) {
                progressHide();
                Toast.makeText(RealGetCashActivity.this, "获取金额失败，" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the agreement flags for both ways without a progress indicator. A failure is ignored,
     * leaving mPayProtocol null.
     */
    private void getSysConf() {
        String url = Constant.host + "/open/test/mktcourier/worker.do?method=getSysConf";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "businessPayProtocol");
        OKHttpHelper.get(url, params, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                PayProtocol protocol = new PayProtocol();
                protocol.bankPayProtocol = data.optInt("bankPayProtocol"); // 银行卡提现协议(1需要同意提现协议，0不需要)
                protocol.bankPayProtocolUrl = data.optString("bankPayProtocolUrl"); // 银行卡提现协议url
                protocol.wxPayProtocol = data.optInt("wxPayProtocol"); // 微信提现协议(1需要同意提现协议，0不需要)
                protocol.wxPayProtocolUrl = data.optString("wxPayProtocolUrl"); // 微信提现协议url
                mPayProtocol = protocol;
                dealWithPayProtocol();
            }

            @Override
            public void notSuc(String errorMsg) {
                // 获取失败时不做处理
            }
        });
    }

    /**
     * Shows at most one agreement row. All four views are hidden first, then only the row for the
     * chosen way is shown, and only when its flag is 1. Both getSysConf and
     * refreshShowChoosePayWay call this, because either may finish last.
     */
    private void dealWithPayProtocol() {
        if (mPayProtocol == null || choosePayWayInfo == null) {
            return;
        }
        cbProtocolBank.setVisibility(View.GONE);
        tvProtocolBank.setVisibility(View.GONE);
        cbProtocolWX.setVisibility(View.GONE);
        tvProtocolWX.setVisibility(View.GONE);
        if (isChooseWeiXinGetCash()) {
            if (mPayProtocol.wxPayProtocol == 1) {
                cbProtocolWX.setVisibility(View.VISIBLE);
                tvProtocolWX.setVisibility(View.VISIBLE);
                // The link listener is set again each time the row is shown, and it reads the URL
                // from mPayProtocol when tapped.
                tvProtocolWX.setOnClickListener(v -> {
                    WebHelper.openWeb(RealGetCashActivity.this, mPayProtocol.wxPayProtocolUrl);
                });
            }

        } else {
            if (mPayProtocol.bankPayProtocol == 1) {
                cbProtocolBank.setVisibility(View.VISIBLE);
                tvProtocolBank.setVisibility(View.VISIBLE);
                tvProtocolBank.setOnClickListener(v -> {
                    WebHelper.openWeb(RealGetCashActivity.this, mPayProtocol.bankPayProtocolUrl);
                });
            }
        }
    }

    /**
     * Normal-mode balance comes from the getCashBalance method. A missing data object leaves the
     * previous values as they were.
     */
    private void getNormalMoney() {
        progressShow("正在获取可提现金额...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getCashBalance");// 获取账户余额
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    return;
                }
                // 可提现金额
                moneyTotalStr = data.optDouble("withdrawable") + "";
                cashMaxDouble = data.optDouble("withdrawable");
                mMoneyTotal.setText("可提现金额￥" + moneyTotalStr);
            }

            @Override
            public void notSuc(String errorMsg) {
                progressHide();
                Toast.makeText(RealGetCashActivity.this, "获取金额失败，" + errorMsg, Toast.LENGTH_SHORT).show();
                super.notSuc(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                //返回
                finish();
                break;
            case R.id.bc_text_right:
                //收支明细
                Intent intent = new Intent(this, GetAndUseDetail.class);
                startActivity(intent);
                break;
            case R.id.activity_real_get_cash_want_all:
                //全部提现
                if (moneyTotalStr != null) {
                    // Fills in the raw balance text; the resulting afterTextChanged runs syncTips
                    // on it.
                    mWant.setText(moneyTotalStr);
                    mWant.setSelection(moneyTotalStr.length());
                }
                break;
            case R.id.activity_real_get_cash_get_way:
                //选择提现方式
                if (isFromReward()) {// 奖励的提现不能选择提现方式
                    return;
                }
                showChooseGetWayMenu();
                break;
            case R.id.activity_real_get_cash_get_right_now:
                //立即提现
                mCashWantedStr = mWant.getText().toString();
                boolean isValueLegal = checkValue();
                if (isValueLegal) {
                    progressShow("正在提现...");
                    String url;
                    if (isFromReward()) {
                        // Reward and normal submissions use different paths and methods. Only
                        // normal bank withdrawals send the chosen way's id; WeChat and reward
                        // requests send just the amount.
                        url = Constant.host + Constant.rewardPath;
                    } else {
                        url = Constant.host + Constant.path;
                    }
                    HttpParams httpParams = new HttpParams();
                    boolean isChooseWeiXin = isChooseWeiXinGetCash();
                    // Captured before the request, so the success toast names the way that was
                    // used even if the selection changes meanwhile.
                    String banBrandIndex = this.choosePayWayInfo.payWayName;
                    if (isFromReward()) {
                        httpParams.put("method", "changeRewardWithdraw");
                        httpParams.put("amount", mCashWantedStr);
                    } else {
                        httpParams.put("method", "businesspay");
                        if (!isChooseWeiXin) {
                            httpParams.put("paywayId", this.choosePayWayInfo.id);
                        }
                        httpParams.put("amount", mCashWantedStr);
                    }
                    RxVolleyHttpHelper.get(url, httpParams, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject jsonObject) {
                            super.suc(jsonObject);
                            progressHide();
                            String result = "成功提现" + mCashWantedStr + "元到“" + banBrandIndex + "”";
                            Toast.makeText(RealGetCashActivity.this, result, Toast.LENGTH_LONG).show();
                            // Reloads the balance so the new limit reflects the withdrawal.
                            getMoneyCount();
                            // A WeChat result goes to the wait page (type 1) when isSomeThingWrong
                            // matches the response message, and to the WeChat success page
                            // otherwise. Every bank result goes to the wait page (type 0).
                            if (isChooseWeiXin) {
                                if (isSomeThingWrong(jsonObject)) {
                                    Intent intent = new Intent(RealGetCashActivity.this, GetMoneySucButNeedWaitPage.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("money", mCashWantedStr);
                                    intent.putExtra("weiXinName", bindName);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(RealGetCashActivity.this, GetMoneyToWeiXinSucPage.class);
                                    startActivity(intent);
                                }
                            } else {
                                JSONArray data = jsonObject.optJSONArray("data");
                                // "?" is shown when the response has no data array or it is empty;
                                // otherwise the first element supplies amount, fee and card name.
                                String money = "?";
                                String fee = "?";
                                String cardName = "?";
                                if (data != null && data.length() != 0) {
                                    JSONObject dataJsonObject = data.optJSONObject(0);
                                    money = dataJsonObject.optString("amount");
                                    fee = dataJsonObject.optString("fee");
                                    cardName = dataJsonObject.optString("bankCard");
                                }
                                Intent intent = new Intent(RealGetCashActivity.this, GetMoneySucButNeedWaitPage.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("money", money);
                                intent.putExtra("fee", fee);
                                intent.putExtra("cardName", cardName);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void notSuc(String errorMsg) {
                            progressHide();
                            // In normal mode, code "210" opens the dialog that offers the pay-way
                            // menu instead of the toast, titled with the text getByKey returns for
                            // "message".
                            if (getCode().equals("210") && !isFromReward()) {
                                showGuideToBankCard(getByKey("message"));
                                return;
                            }
                            Toast.makeText(RealGetCashActivity.this, "提现失败，" + errorMsg, Toast.LENGTH_SHORT).show();
                            // Name-mismatch or unverified-user errors also open the failure page
                            // after the toast.
                            if (errorMsg != null && (errorMsg.contains("真实姓名不一致") || errorMsg.contains("非实名用户"))) {
                                Intent intent = new Intent(RealGetCashActivity.this, GetMoneyFailPage.class);
                                startActivity(intent);
                            }
                        }
                    });

                } else {
                    // reason was set by checkValue on the path that returned false.
                    Toast.makeText(RealGetCashActivity.this, reason, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_real_get_cash_my_card:
                // 我的银行卡
                toMyCardPage();
                break;
            case R.id.activity_real_get_cash_unbind: {
                // Unbinding is refused while any balance remains. Because cashMaxDouble is 0 until
                // a balance loads, the unbind screen opens before that.
                if (cashMaxDouble > 0) {
                    ToastExtKt.toast("您有金额未提现，请先完成提现。");
                } else {
                    startActivity(UnBindWeiXinActivity.Companion.newIntent(this, bindName, true));
                }
                break;
            }
        }
    }

    /**
     * True only when the response message is exactly "提现正在处理", which sends a WeChat withdrawal to
     * the wait page instead of the success page.
     */
    private boolean isSomeThingWrong(JSONObject jsonObject) {
        String message = jsonObject.optString("message");
        return message != null && message.equals("提现正在处理");
    }

    /**
     * Built lazily and reused; its title is set only when the dialog is first built.
     */
    private MineYesOrNotDialog guideToBankCard;

    private void showGuideToBankCard(String msg) {
        if (guideToBankCard == null) {
            guideToBankCard = new MineYesOrNotDialog(this);
            guideToBankCard.setDialogTitle(msg);
            guideToBankCard.setLeftButtonText("取消");
            guideToBankCard.setRightButtonText("提现到银行卡");
            guideToBankCard.setWidthScale(0.90909094f);
            guideToBankCard.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    // The right button opens the pay-way menu so the user can switch to a bank
                    // card; the left button's handler does nothing.
                    showChooseGetWayMenu();
                }
            });
        }
        guideToBankCard.show();
    }

    /**
     * Treats the way as WeChat when its name contains 微信, and as bank otherwise; callers need
     * choosePayWayInfo to be set.
     */
    private boolean isChooseWeiXinGetCash() {
        return choosePayWayInfo.payWayName.contains("微信");
    }

    private void toMyCardPage() {
        Intent intent = new Intent(this, MyBindBankCardListPage.class);
        startActivity(intent);
    }

    /**
     * The first call fetches the list, builds the menu and adds it over the root layout; later
     * calls only make the existing menu visible. A failed fetch caches nothing, so the next tap
     * retries.
     */
    private void showChooseGetWayMenu() {
        if (payWayInfoList == null) {
            progressShow("正在获取支付方式...");
            CourierHelperApi.getPayWayList(new CourierHelperApi.GetPayWayListCallBack() {
                @Override
                public void getPayWayListSuc(List<PayWayInfo> payWayInfos, boolean showEnsurePic) {
                    progressHide();
                    payWayInfoList = payWayInfos;
                    getCashGetWayMenu = new GetCashGetWayMenu(RealGetCashActivity.this, payWayInfoList, showEnsurePic, bindName);
                    getCashGetWayMenu.setPayWayChooseListener(RealGetCashActivity.this);
                    mSuperParent.addView(getCashGetWayMenu);
                }

                @Override
                public void getPayWayListFail(String errorMsg) {
                    progressHide();
                    showToast("获取支付方式失败，" + errorMsg);
                }
            });
        } else {
            getCashGetWayMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in order that a way is chosen, the amount is within the balance, it is at or above
     * the way's minimum, and the agreement box is ticked when its row is visible. Text that fails
     * to parse counts as 0, so it fails the minimum check whenever that minimum is positive.
     */
    private boolean checkValue() {
        if (choosePayWayInfo == null) {
            reason = "请先选择提现方式";
            return false;
        }
        double value = 0;
        try {
            try {
                value = Double.parseDouble(mCashWantedStr);
            } catch (Exception e) {

            }
            // Example: with a balance of 30.5, entering 31 fails here, while 30 against a bank
            // minimum of 10 moves on to the agreement check.
            if (cashMaxDouble < value) {
                reason = "提现金额超过最大值";
                return false;
            } else if (value < choosePayWayInfo.leastAmount) {
                if (isChooseWeiXinGetCash()) {
                    reason = "微信提现限最低" + choosePayWayInfo.leastAmount + "元";
                } else {
                    reason = "银行卡提现限最低" + choosePayWayInfo.leastAmount + "元";
                }
                return false;

            } else if (isChooseWeiXinGetCash()) {
                // Agreement is required only while the checkbox is visible, and
                // dealWithPayProtocol sets that visibility from the protocol flag.
                if (cbProtocolWX.getVisibility() == View.VISIBLE && !cbProtocolWX.isChecked()) {
                    reason = "请先同意微信提现协议";
                    return false;
                }

            } else {
                if (cbProtocolBank.getVisibility() == View.VISIBLE && !cbProtocolBank.isChecked()) {
                    reason = "请先同意银行卡提现协议";
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reason = "输入的金额不正确";
            return false;
        }
        return true;
    }

    /**
     * Back first closes the pay-way menu, then the hint overlay, and leaves the screen only when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (getCashGetWayMenu != null && getCashGetWayMenu.getVisibility() == View.VISIBLE) {
            getCashGetWayMenu.setVisibility(View.GONE);
        } else if (tellCanBindBankCardView != null && tellCanBindBankCardView.getVisibility() == View.VISIBLE) {
            tellCanBindBankCardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus holds no reference to a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by the menu on a selection. The label and agreement rows are refreshed before the
     * tips are recomputed with the new way's minimum and fee.
     */
    @Override
    public void payWayChoose(PayWayInfo payWayInfo) {
        this.choosePayWayInfo = payWayInfo;
        refreshShowChoosePayWay();
        syncTips(mWant.getText().toString());
    }

    /**
     * Updates the way label and description, then re-evaluates which agreement row is shown; it
     * needs choosePayWayInfo to be set first. For the WeChat way the bound account name is
     * appended in brackets.
     */
    private void refreshShowChoosePayWay() {
        String show;
        if (isChooseWeiXinGetCash()) {// 如果是微信支付的需要特殊处理
            show = choosePayWayInfo.payWayName + "（" + bindName + "）";// XXX微信（名字）
            mWay.setText(show);
        } else {
            mWay.setText(choosePayWayInfo.payWayName);
        }
        mDes.setText(choosePayWayInfo.tips);
        dealWithPayProtocol();
    }

    /**
     * Agreement flags and URLs for the two ways, filled in by getSysConf.
     */
    private static class PayProtocol {
        int bankPayProtocol;// 银行卡提现协议(1需要同意提现协议，0不需要)
        String bankPayProtocolUrl;// 银行卡提现协议url
        int wxPayProtocol;// 微信提现协议(1需要同意提现协议，0不需要)
        String wxPayProtocolUrl;// 微信提现协议url
    }
}
