package com.eltara.courier;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.SystemBarTintManager;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.application.MyApplication;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.PrintInfo;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.PassOrderDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {

    private Context context = null;
    private JSONObject jo = null;
    /**
     * Static and replaced on every initData, so it is bound to the latest activity's handler.
     */
    public static HttpFunction func = null;
    private TextView city;
    private TextView street;
    private TextView name;
    private TextView phone;
    private TextView cityTo;
    private TextView streetTo;
    private TextView nameTo;
    private TextView phoneTo;
    private TextView tvCa;
    private TextView tvTime;
    private EditText etOrder;
    private EditText etDepartment;
    private EditText etWeight;
    private EditText mFreight;
    private EditText mFeePackage;
    private EditText mFeeOther;
    private EditText mInsuranceGive;
    private EditText mInsuranceGet;
    private EditText mFeeToYourDoor;
    private EditText mFeeTakeThing;
    private EditText mCargo;
    private TextView mCom;
    private TextView etBusinessType;
    private TextView etPayAccount;
    private TextView tvComment;
    private ImageView mGotterLogo;
    private TextView mPassOrCancel;
    private LinearLayout mItemCompany;
    private LinearLayout mItemHowToPay;
    private RadioButton mNowGive;
    private RadioButton mMonthGive;
    private RadioButton mGetGive;
    private RadioGroup mPayer;
    private RelativeLayout id_rl_pay_account;
    private PrintInfo info;

    private String cargoStr;
    /**
     * Payer code, one of SHIPPER, MONTHLY or CONSIGNEE, following the selected payer button.
     */
    private String payment = "SHIPPER";
    private String gotcourier;
    boolean isPrivate;

    private boolean canNotCash;
    private boolean isRobed;
    private boolean canPassToOtherCourier;
    private PassOrderDialog mPassOrderDialog;

    /* ****** container ****** */
    /**
     * 微信支付
     */
    private RadioButton rbWeixin;
    /**
     * 支付宝支付
     */
    private RadioButton rbZhifubao;
    /**
     * 现金支付
     */
    private RadioButton rbCash;
    /**
     * 打印键
     */
    private TextView mPrint;

    private TextView etMoney;
    private RelativeLayout mItemStamp;
    private EditText mStamp;
    /**
     * 订单来源
     */
    String source;
    boolean isBind = false;
    private int printOrientation;
    public static boolean statusIsPayed;
    private LinearLayout mLlPayWay;

    private RadioButton mSendPay;
    private RadioButton mScanPay;

    private List<CourierInfo> courierList;
    private boolean fromWaitPrint;
    private String transFee;
    private String visitFee;
    private RelativeLayout rl_business_type;
    private String serviceType;
    private String payAccountId;
    private String payAccountName;
    private String valins;
    private String valinspay;
    private boolean bindStampSuccess;
    private RelativeLayout rl_department;
    private LinearLayout mAddIdInfo;
    private TextView mTvCardInfo;
    private ImageView mIvInfoLabel;
    String mSenderUserid;
    String mCardNo;
    String mRealName;
    private String stampid;
    private String created;

    /* ****** Data for order ****** */
    String comcode;
    String kuaidiCom;
    String expid;
    String code;
    String recaddr;
    String sendaddr;
    String gotaddr;
    String sendCompany;
    String recCompany;
    String comment;
    String weight;
    double dWeight;
    String paystatus;
    String paycomment;
    String sourcePayment;
    String sentunit;
    String price;
    String collectAddr;
    /**
     * Shown until the background fetch replaces it with the market name.
     */
    private String mineMarketName = "未命名";
    /**
     * 1 when scan payment is selected, 3 when send payment is selected.
     */
    private int payType = 1;

    private Handler handler = new MyHandler(this);

    private Runnable SetFinalPrice;

    private void initData() {
        fromWaitPrint = getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        // Static, so it is reset on every open; otherwise a previous order's paid state would
        // carry over.
        statusIsPayed = false;
        if (!LoginData.getInstance().hasStamp()) {
            mItemStamp.setVisibility(View.GONE);
            mStamp.setEnabled(false);
        }
        if (Constant.COURIER_TYPE == 132 && !canNotCash) rbCash.setVisibility(View.VISIBLE);
        initCourierList();
        printOrientation = SharedPrefsUtil.getValue(this, "orientation", 12);
        setStateColor(R.color.blue_kuaidi100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(this);
            findViewById(R.id.top).setPadding(0, statusBarHeight, 0, 0);
        }
        context = this;
        String detail = getIntent().getStringExtra("detail");
        ToggleLog.d("data", detail);
        try {
            jo = new JSONObject(detail);
            canNotCash = "MARKETSEND".equals(jo.optString("thirdManaType"))
                    || LoginData.isJDSEND();
            comcode = jo.optString("comcode");
            kuaidiCom = jo.optString("kuaidicom");
            gotcourier = jo.optString("gotcourier");
            // "0" means no collecting courier. A missing key yields "" from optString and counts
            // as taken.
            isRobed = !gotcourier.equals("0");
            expid = jo.optString("expid");
            code = jo.optString("kuaidinum");
            comment = jo.optString("comment");
            weight = jo.optString("weight");
            // optDouble yields NaN when "weight" is missing or not numeric, and NaN fails the 0 <
            // dWeight test below, so such orders show an empty weight field.
            dWeight = jo.optDouble("weight");
            collectAddr = jo.optString("collectaddr");
            sendaddr = jo.optString("sendaddr");
            recaddr = jo.optString("recaddr");
            paystatus = jo.optString("paystatus");
            sourcePayment = jo.optString("payment");
            gotaddr = jo.optString("gotaddr");
            paycomment = jo.optString("paycomment");
            payAccountId = jo.optString("payaccount");
            payAccountName = jo.optString("payaccountname");
            sentunit = jo.optString("sentunit");
            valins = jo.optString("valins");
            valinspay = jo.optString("valinspay");
            visitFee = jo.optString("visitfee");
            transFee = jo.optString("transfee");
            price = jo.optString("price");

            sendCompany = jo.optString("sendcompany");
            recCompany = jo.optString("reccompany");
            mSenderUserid = jo.optString("senderUserid");
            mCardNo = jo.optString("cardno");
            mRealName = jo.optString("realname");
            stampid = jo.optString("stampid");
            // An order that already has a stamp locks the stamp field and counts as bound.
            if (!StringUtils.noValue(stampid)) {
                mStamp.setText(stampid);
                mStamp.setEnabled(false);
                bindStampSuccess = true;
            }
            // Added after the stored stampid is written, so the initial setText is not seen by the
            // watcher.
            addStampWatcher();
            serviceType = jo.optString("servicetype");
            created = jo.optString("created");
            // A number containing "UNKNOW" is treated as no number. The button then offers to
            // fetch one, and isBind stays false.
            if (code == null || code.equals("") || code.indexOf("UNKNOW") >= 0) {
                code = "";
                mPrint.setText("获取单号");
            } else {
                mPrint.setText("打印");
                isBind = true;
            }
            source = jo.optString("source");
            ToggleLog.d("source", "source=" + source);
            // Type 131 also treats "微信寄件" as send-pay eligible, while type 132 does not. Every
            // other source falls back to scan payment with send payment disabled.
            if (Constant.COURIER_TYPE == 131) {
                if ("微信寄件".equals(source) || "微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    mSendPay.setChecked(true);
                    mSendPay.setEnabled(true);
                    payType = 3;
                } else {
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                    payType = 1;
                }
            } else if (Constant.COURIER_TYPE == 132) {
                if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    mSendPay.setChecked(true);
                    mSendPay.setEnabled(true);
                    payType = 3;
                } else {
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                    payType = 1;
                }
            }
            // Orders with this source cannot be switched to immediate payment.
            if ("商务版推送".equals(source)) {
                mNowGive.setEnabled(false);
            }
        } catch (Exception e) {
            // Finishing and returning keeps the rest of setup from reading a null jo.
            e.printStackTrace();
            Toast.makeText(context, "jsonException", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setRightText(etBusinessType, serviceType);
        setRightText(this.mInsuranceGet, valins);
        setRightText(this.mInsuranceGive, valinspay);
        setRightText(this.mFeeToYourDoor, visitFee);
        setRightText(this.mFeeTakeThing, transFee);
        setFreight();

        // Attached after setRightText and setFreight have filled the fee fields, so the initial
        // values don't schedule a total recalculation.
        initFinalPriceListener();

        // An empty or zero price shows a total of 0.
        if (StringUtils.noValue(price) || StringUtils.isZero(price)) {
            etMoney.setText("合计0元");
        } else {
            etMoney.setText("合计" + price + "元");
        }
        if (0 < dWeight) {
            etWeight.setText(weight);
            etWeight.setSelection(weight.length());
        } else {
            etWeight.setText("");
            weight = "";
            etWeight.setSelection(weight.length());
        }

        // These listeners, and the cargo, order and comment ones below, are attached after their
        // fields are filled, so only user edits trigger them.
        initWeightListener();
        initValinsListener();

        String thing = jo.optString("cargo");
        mCargo.setText(StringUtils.noValue(thing) ? "" : thing);
        addCargoWatcher();

        mCom.setText(StringUtils.noValue(this.kuaidiCom) ? "" : this.kuaidiCom);
        // PERSONAL senders pay on the spot, so department and pay account are hidden. Any other
        // value defaults to monthly, with the pay-way rows hidden.
        if ("PERSONAL".equals(sentunit)) {
            isPrivate = true;
            hideAnim(43, rl_department, id_rl_pay_account);
            payment = "SHIPPER";
        } else {
            isPrivate = false;
            hideAnim(43, mLlPayWay, mItemHowToPay);
            mMonthGive.setChecked(true);
            etPayAccount.setText(payAccountName);
            payment = "MONTHLY";
        }
        // A consignee-paid order overrides the shipper or monthly choice above and hides all four
        // payment rows.
        if (this.sourcePayment.equals("CONSIGNEE")) {
            mGetGive.setChecked(true);
            hideAnim(43, id_rl_pay_account, rl_department, mLlPayWay, mItemHowToPay);
            this.payment = "CONSIGNEE";
        }
        // Must run after isPrivate is set, because setDefaultPayWay reads it. For companies other
        // than 顺丰 this re-checks the shipper or monthly option, replacing a consignee selection
        // made above.
        setPayWay();
        // The listener is attached only after the initial setChecked calls, so those calls neither
        // animate rows nor rewrite payment.
        initPaymentListener();
        canPassToOtherCourier = !this.gotcourier.equals("0") && !jo.optString("recordtype").equals("SNTPUSH");
        mGotterLogo.setVisibility(canPassToOtherCourier ? View.VISIBLE : View.GONE);
        // For type 132 the gotter logo is always hidden, whatever canPassToOtherCourier says.
        if (Constant.COURIER_TYPE == 132) {
            mGotterLogo.setVisibility(View.GONE);
            mPassOrCancel.setText("更多");
        }
        String iconUrl = getIconById(this.gotcourier);
        Glide.with(this).load(iconUrl).
                transform(new GlideCircleTransform(context)).
                placeholder(R.drawable.tabbar_ico_user_nor_compressed).
                error(R.drawable.tabbar_ico_user_nor_compressed).
                into(mGotterLogo);
        etOrder.setText(this.code);
        initOrderListener();

        this.comment = ToolUtil.replaceNull(this.comment);
        // "无" is treated as no comment, and the field keeps its current text.
        if (!this.comment.equals("无")) tvComment.setText(this.comment);
        initCommentListener();
        tvCa.setText(ToolUtil.replaceNull(gotaddr));
        tvTime.setText(created);

        city.setText(sendaddr);
        street.setText(jo.optString("sendaddrdet"));
        name.setText(jo.optString("sendname"));
        if (jo.optBoolean("sentauth")) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_real_name, 0);
            name.setCompoundDrawablePadding(ToolUtil.dp2px(6));
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Falls back to the landline when the mobile comes back as "无". The recipient phone below
        // does the same.
        String sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
        if (sendMobile.equals("无")) {
            sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
        }
        phone.setText(sendMobile);

        cityTo.setText(recaddr);
        streetTo.setText(jo.optString("recaddrdet"));
        nameTo.setText(jo.optString("recname"));
        String mobile = ToolUtil.replaceNull(jo.optString("recmobile"));
        if (mobile.equals("无")) {
            mobile = ToolUtil.replaceNull(jo.optString("rectel"));
        }
        phoneTo.setText(mobile);
        etDepartment.setText(StringUtils.noValue(paycomment) ? "" : paycomment);
        DetailPlusActivity.func = new HttpFunction(context, handler);
        // A paid order freezes every fee, payer and pay-way control, and removes the pass/cancel
        // action.
        if ("PAYED".equals(this.paystatus)) {
            statusIsPayed = true;
            this.etWeight.setEnabled(false);
            this.mFreight.setEnabled(false);
            this.mFeePackage.setEnabled(false);
            this.mFeeOther.setEnabled(false);
            this.mInsuranceGet.setEnabled(false);
            this.mInsuranceGive.setEnabled(false);
            this.mFeeToYourDoor.setEnabled(false);
            this.mFeeTakeThing.setEnabled(false);
            this.mNowGive.setEnabled(false);
            this.mGetGive.setEnabled(false);
            this.mMonthGive.setEnabled(false);
            this.etDepartment.setEnabled(false);
            this.mPassOrCancel.setOnClickListener(null);
            this.rbWeixin.setClickable(false);
            this.rbZhifubao.setClickable(false);
            this.mSendPay.setClickable(false);
            this.mScanPay.setClickable(false);
            this.mItemCompany.setEnabled(false);
            rl_business_type.setEnabled(false);
            id_rl_pay_account.setEnabled(false);

            // A QR_ prefix maps to scan payment, and plain WEIXIN maps to send payment. Plain
            // ZHIFUBAO hides the how-to-pay row instead.
            String payWay = jo.optString("payway");
            if (payWay.equals("QR_WEIXIN") || payWay.equals("WEIXIN")) {
                this.rbWeixin.setChecked(true);
                this.rbZhifubao.setChecked(false);
                if (payWay.equals("WEIXIN")) mSendPay.setChecked(true);
                else mScanPay.setChecked(true);
            } else if (payWay.equals("QR_ZHIFUBAO") || payWay.equals("ZHIFUBAO")) {
                this.rbWeixin.setChecked(false);
                this.rbZhifubao.setChecked(true);
                if (payWay.equals("QR_ZHIFUBAO")) mScanPay.setChecked(true);
                else hideAnim(43, mItemHowToPay);
            } else {
                this.rbWeixin.setChecked(false);
                this.rbZhifubao.setChecked(false);
            }
        }
        final String url = DBHelper.getCompanyLogoUrlByNumber(this, comcode);
        ToggleLog.d("url", "url=" + url);
        // Network calls run off the main thread. Only the dialog update is posted back to the UI
        // thread; info.shop is written from this thread.
        new Thread(){
            @Override
            public void run() {
                DetailPlusActivity.func.getBusinessType(comcode);
                mineMarketName = HttpFunction.getMarketName();
                info.shop = mineMarketName;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPassOrderDialog != null)
                            mPassOrderDialog.setShopContent(mineMarketName);
                    }
                });
                super.run();
            }
        }.start();
        hideSoftKeyBoard();
        // canNotChangeFreight is true when comcode is not in NO_PRICE_LIST, so only for type 131
        // and unlisted companies is freight locked. The else branch re-enables freight only when
        // unpaid, so the PAYED lock set above is kept.
        if (canNotChangeFreight(comcode)
        && Constant.COURIER_TYPE == 131) {
            mFreight.setEnabled(false);
        } else if (!"PAYED".equals(paystatus)) {
            mFreight.setEnabled(true);
        }
        // The ID-card row appears only when cersend is 1. With no card number it shows the
        // centered add prompt.
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            mAddIdInfo.setVisibility(View.VISIBLE);
            if (com.dornemex.mylibrary.util.StringUtils.isEmpty(mCardNo)) {
                mAddIdInfo.setGravity(Gravity.CENTER);
                mTvCardInfo.setTextColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));
                mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
            } else {
                setTvCardInfo(mRealName, mCardNo);
            }
        }
    }

    /**
     * Lists every courier except the logged-in one. Ids are compared as strings, and a null
     * application list leaves this empty.
     */
    private void initCourierList() {
        this.courierList = new ArrayList<>();
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo info = MyApplication.courierList.get(i);
                if (!info.courierId.equals("" + LoginData.getInstance().getLoginData().getCourierid())) {
                    this.courierList.add(info);
                }
            }
        }
    }

    private void setStateColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        }
    }

    private void addCargoWatcher() {
        mCargo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                cargoStr = s.toString();
                // Debounce: the cargo update runs 2000 ms after the last change, and each new
                // keystroke restarts the wait.
                handler.removeCallbacks(modifyCargoTask);
                handler.postDelayed(modifyCargoTask, 2000);
            }
        });
    }

    private String[] NO_PRICE_LIST;

    /**
     * Returns false when comcode matches an entry and true otherwise. NO_PRICE_LIST must be
     * assigned before this runs, because the loop reads its length.
     */
    private boolean canNotChangeFreight(String comcode) {
        for (int i = 0; i < NO_PRICE_LIST.length; i++) {
            if (comcode.equals(NO_PRICE_LIST[i])) return false;
        }
        return true;
    }

    private void initPaymentListener() {
        mPayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For 顺丰 the pay way is refreshed before the payer branch is applied.
                if (DetailPlusActivity.this.kuaidiCom.equals("顺丰")) updatePayWay();
                switch (checkedId) {
                    case R.id.payer_get_give:
                        payment = "CONSIGNEE";
                        hideAnim(43, id_rl_pay_account, rl_department, mLlPayWay, mItemHowToPay);
                        break;
                    case R.id.payer_month_give:
                        isPrivate = false;
                        payment = "MONTHLY";
                        showAnim(43, id_rl_pay_account, rl_department);
                        hideAnim(43, mLlPayWay, mItemHowToPay);
                        break;
                    case R.id.payer_now_give:
                        isPrivate = true;
                        payment = "SHIPPER";
                        // Only type 131 shows the how-to-pay row for shipper payment.
                        if (Constant.COURIER_TYPE == 131) showAnim(43, mLlPayWay, mItemHowToPay);
                        else showAnim(43, mLlPayWay);
                        hideAnim(43, id_rl_pay_account, rl_department);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setPayWay() {
        // Only 顺丰 allows consignee payment.
        if (!this.kuaidiCom.equals("顺丰")) {
            this.mGetGive.setEnabled(false);
            setDefaultPayWay();
        } else {
            this.mGetGive.setEnabled(true);
        }
    }

    private void setDefaultPayWay() {
        if (this.isPrivate) {
            this.mNowGive.setChecked(true);
        } else {
            this.mMonthGive.setChecked(true);
        }
    }

    /**
     * Edits in any of the six fee fields share one runnable. Each change cancels the pending run
     * and reschedules it 300 ms later, so a burst of typing causes one recalculation.
     * mInsuranceGet is not watched and does not trigger it.
     */
    private void initFinalPriceListener() {
        TextWatcher feeChangeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }


            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                handler.removeCallbacks(SetFinalPrice);
                handler.postDelayed(SetFinalPrice, 300);
            }
        };
        mFreight.addTextChangedListener(feeChangeWatcher);
        mFeeTakeThing.addTextChangedListener(feeChangeWatcher);
        mFeeToYourDoor.addTextChangedListener(feeChangeWatcher);
        mInsuranceGive.addTextChangedListener(feeChangeWatcher);
        mFeePackage.addTextChangedListener(feeChangeWatcher);
        mFeeOther.addTextChangedListener(feeChangeWatcher);
    }

    /**
     * Freight is the total minus the other fees. For example, price 30, valinspay 2, visitfee 3
     * and transfee 5 give 20.0, shown as "20.0" because a double is concatenated. A result of zero
     * or less leaves the field empty.
     */
    private void setFreight() {
        double totalPrice = parse(this.price);
        double valinspay = parse(this.valinspay);
        double visitfee = parse(this.visitFee);
        double transfee = parse(this.transFee);
        double freight = totalPrice - valinspay - visitfee - transfee;
        if (freight <= 0) {
            this.mFreight.setText("");
        } else {
            this.mFreight.setText(freight + "");
        }
    }

    /**
     * Null or unparseable text, including the NullPointerException from a null string, counts as 0
     * instead of failing.
     */
    private double parse(String price) {
        double d = 0;
        try {
            d = Double.parseDouble(price);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Empty or zero values leave the field blank.
     */
    private void setRightText(TextView et, String value) {
        if (StringUtils.noValue(value) || StringUtils.isZero(value)) {
            et.setText("");
        } else {
            et.setText(value);
        }
    }


}
