/*
 * Shows one shipment's details and lets the courier edit the tracking number, weight, declared
 * value, freight, payer and payment channel, then submit or collect payment. onCreateView binds
 * the views, installs the listeners and then seeds everything from the JSON string passed in the
 * "data" argument, choosing the personal or company layout. Edits to weight or declared value are
 * debounced for one second on the shared handler and start a background price request, whose reply
 * (message 1) fills the freight, insurance fee and total. Edits to freight or insurance fee
 * recompute the total locally instead. Worker threads never touch views: they post messages to the
 * handler, which shows toasts, opens QR screens and locks the form once paid. Mutable fields such
 * as price, code, payment and isPrivate carry state between these paths.
 */
package com.eltara.martin;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.courier.DetailPlusActivity_new;
import com.eltara.courier.PayedActivity;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.util.HttpFunction;
import com.eltara.util.HttpUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.PersonalOrCompanyView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailChooseAndPayFragment extends Fragment {

    // 此fragment布局文件的根节点view
    private View mRootView;
    /**
     * Tracking-number editor; when it loses focus with text different from code, the new number is
     * uploaded through sendOrderNumber.
     */
    private EditText etOrder;
    /**
     * Shows the total as "￥" plus price; confirm_detail drops the first character to get the
     * number back, so the prefix must stay exactly one character.
     */
    private TextView etMoney;

    private TextView etBusinessType;
    private TextView etPayAccount;
    private ImageButton btnScan;
    private TextView confirmMoney;
    private RadioGroup rgPayway;
    private RadioButton rbZhifubao;
    private RadioButton rbWeixin;
    private EditText etWeight;
    /**
     * Current tracking number, empty when none is bound; initData turns a missing value or one
     * containing "UNKNOW" into "".
     */
    private String code;
    private String expid;
    private TextView tvCom;
    private TextView tvComment, mBumen;
    private String weight;
    /**
     * Weight parsed as a number; optDouble yields NaN when the key is absent or not numeric, and
     * NaN fails the 0.0 < dWeight tests, so the UI falls back to 0.5.
     */
    private double dWeight;
    /**
     * Total amount as text without the currency sign; overwritten by the server price, by
     * SetFinalPrice and by confirm_detail.
     */
    private String price;
    private String paystatus;
    private String comment;
    private String com_2;
    private String sentdept;
    private String sentunit;
    private String comcode;
    private String created;
    private String source;
    private LinearLayout mLlPayWay;
    private PersonalOrCompanyView mPersonalOrCompanyView;

    private RadioGroup mPayer;
    private RadioButton mNowGive;
    private RadioButton mGetGive;
    private RadioButton mMonthGive;
    private EditText mInsuranceGet;
    private EditText mInsuranceGive;
    private EditText mFreight;

    private LinearLayout mInsuranceContent;
    private RelativeLayout rl_business_type, rl_money, rl_department, id_rl_pay_account, rl_order, rl_bumen_money;
    private LinearLayout rl_weight;
    private LinearLayout ll_money;

    private String recaddr;
    private boolean isPayed;
    /**
     * Set true once a tracking number is known or a server call answers with status 200.
     */
    private boolean isBind;
    private boolean isInsurance;
    private boolean isPrivate; //是否是私人订单
    /**
     * 1 is the weixin radio, 2 the zhifubao radio, and 3 replaces 1 whenever source equals the
     * literal checked in initData and the radio listener.
     */
    private int payType = 1;  //默认为微信支付

    private EditText etDepartment;

    /**
     * Static, so it is shared by every instance; initData replaces it each time with one bound to
     * this fragment's handler.
     */
    public static HttpFunction func = null;
    private FragmentActivity mActivity;
    public static final String PAYMENT_GET_GIVE = "CONSIGNEE";
    public static final String PAYMENT_NOW_GIVE = "SHIPPER";
    public static final String PAYMENT_MONTH_GIVE = "MONTHLY";
    /**
     * Only ever assigned one of the three constants above; the payer radio listener keeps it in
     * step with the checked button.
     */
    private String payment = PAYMENT_NOW_GIVE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.detail_view_choose_and_pay, null);
        // Order matters: the view fields must exist before listeners use them, and listeners are
        // installed before initData so that its setText and setChecked calls fire them, e.g. the
        // weight text schedules a price request and checking mMonthGive sets payment to MONTHLY.
        initView();
        initListener();
        initData();
        return mRootView;
    }

    private void initView() {
        mBumen = (TextView) mRootView.findViewById(R.id.bumen);
        ll_money = (LinearLayout) mRootView.findViewById(R.id.id_ll_money);
        rbWeixin = (RadioButton) mRootView.findViewById(R.id.id_radio_weixin);
        rbZhifubao = (RadioButton) mRootView.findViewById(R.id.id_radio_zhifubao);
        rl_order = (RelativeLayout) mRootView.findViewById(R.id.id_rl_order);
        rl_weight = (LinearLayout) mRootView.findViewById(R.id.id_rl_weight);
        rl_business_type = (RelativeLayout) mRootView.findViewById(R.id.id_rl_business_type);
        id_rl_pay_account = (RelativeLayout) mRootView.findViewById(R.id.id_rl_pay_account);
        rl_bumen_money = (RelativeLayout) mRootView.findViewById(R.id.id_rl_bumen_money);
        rl_department = (RelativeLayout) mRootView.findViewById(R.id.id_rl_department);
        rl_money = (RelativeLayout) mRootView.findViewById(R.id.id_rl_money);
        tvCom = (TextView) mRootView.findViewById(R.id.id_tv_com);
        tvComment = (TextView) mRootView.findViewById(R.id.id_tv_comment);
        etWeight = (EditText) mRootView.findViewById(R.id.id_et_dt_weight);
        etBusinessType = (TextView) mRootView.findViewById(R.id.et_choose_bussiness_type);
        etPayAccount = (TextView) mRootView.findViewById(R.id.et_pay_account_type);
        mPersonalOrCompanyView = (PersonalOrCompanyView) mRootView.findViewById(R.id.person_or_company_view);

        rgPayway = (RadioGroup) mRootView.findViewById(R.id.id_rg_payway);
        btnScan = (ImageButton) mRootView.findViewById(R.id.id_ib_scan);
        confirmMoney = (TextView) mRootView.findViewById(R.id.id_btn_confirm_money);

        etMoney = (TextView) mRootView.findViewById(R.id.id_et_money);
        etOrder = (EditText) mRootView.findViewById(R.id.id_et_on);
        etDepartment = (EditText) mRootView.findViewById(R.id.id_et_department);

        mPayer = (RadioGroup) mRootView.findViewById(R.id.group_payer);
        mInsuranceContent = (LinearLayout) mRootView.findViewById(R.id.insurance_content);
        mNowGive = (RadioButton) mRootView.findViewById(R.id.payer_now_give);
        mGetGive = (RadioButton) mRootView.findViewById(R.id.payer_get_give);
        mMonthGive = (RadioButton) mRootView.findViewById(R.id.payer_month_give);
        mInsuranceGet = (EditText) mRootView.findViewById(R.id.insurance_money_get);
        mInsuranceGive = (EditText) mRootView.findViewById(R.id.insurance_money_give);
        mFreight = (EditText) mRootView.findViewById(R.id.fstprice);
        mLlPayWay = (LinearLayout) mRootView.findViewById(R.id.ll_payway);
        // Same id as btnScan, cast as ImageView; the click listener goes on mScan, while btnScan
        // is the reference used to disable or remove it.
        mScan = (ImageView) mRootView.findViewById(R.id.id_ib_scan);

    }


    /**
     * All listeners write shared fields or post work to the handler; none of them talks to the
     * server directly except through sendOrderNumber and the debounced runnables.
     */
    private void initListener() {
        mPersonalOrCompanyView.setOnSelectedChangedListener(new PersonalOrCompanyView.OnSelectedChangedListener() {
            @Override
            public void personalSelected() {
                isPrivate = true;
                // Personal orders hide the department, business-type and pay-account rows and show
                // the payment channels, forcing sender-pays because monthly billing is only
                // allowed for companies.
                hideAnim(40, new View[]{rl_department, rl_business_type, id_rl_pay_account});
                showAnim(40, new View[]{mLlPayWay});
                mNowGive.setEnabled(true);
                mNowGive.setChecked(true);
                mMonthGive.setEnabled(false);
            }

            @Override
            public void companySelected() {
                // Company orders hide the payment channels and force monthly billing; checking
                // mMonthGive also fires the payer listener, which shows the pay-account and
                // department rows.
                isPrivate = false;
                hideAnim(40, new View[]{mLlPayWay});
                showAnim(40, new View[]{rl_department, rl_business_type});
                mNowGive.setEnabled(false);
                mMonthGive.setEnabled(true);
                mMonthGive.setChecked(true);
            }
        });
        mFreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending runnable before reposting debounces typing: only the last
                // edit in any one-second window recomputes the total.
                handler.removeCallbacks(SetFinalPrice);
                handler.postDelayed(SetFinalPrice, 1000);
            }
        });
        mInsuranceGive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(SetFinalPrice);
                handler.postDelayed(SetFinalPrice, 1000);
            }
        });
        mPayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case records the payer and shows or hides the rows that payer needs, using
                // the same 40dp row height as the other animations.
                switch (checkedId) {
                    case R.id.payer_now_give:
                        // 寄方现结
                        showAnim(40, new View[]{mLlPayWay});
                        payment = PAYMENT_NOW_GIVE;
                        break;
                    case R.id.payer_get_give:
                        // The if/else has no braces, so the comment between them belongs to the
                        // personal branch: receiver-pays hides the payment channels for personal
                        // orders and the account and department rows for company orders.
                        if (isPrivate)
                            hideAnim(40, new View[]{mLlPayWay});
                            // 收方支付 支付宝 微信不显示
                        else
                            hideAnim(40, new View[]{id_rl_pay_account, etDepartment, rl_department});
                        payment = PAYMENT_GET_GIVE;
                        break;
                    case R.id.payer_month_give:
                        //月结
                        showAnim(40, new View[]{id_rl_pay_account, etDepartment, rl_department});
                        payment = PAYMENT_MONTH_GIVE;
                        break;
                }
            }
        });

        rgPayway.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取变更后的选中项的ID
                int radioButtonId = group.getCheckedRadioButtonId();
                if (R.id.id_radio_zhifubao == radioButtonId) {
                    payType = 2;
                    System.out.println("qr_zhifubao clicked|" + payType);
                } else if (R.id.id_radio_weixin == radioButtonId) {
                    payType = 1;
                    System.out.println("qr_weixin clicked|" + payType);
                    // That source value overrides the weixin choice with type 3, matching the
                    // override initData applies when the order is loaded.
                    if ("微信寄件".equals(source)) {
                        payType = 3;
                        System.out.println("weixin clicked|" + payType);
                    }
                }
            }
        });
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same one-second debounce as the freight watcher, but this one asks the server
                // for a new price instead of summing locally.
                handler.removeCallbacks(getPriceByWeightAndValins);
                handler.postDelayed(getPriceByWeightAndValins, 1000);
            }
        });
        mInsuranceGet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(getPriceByWeightAndValins);
                handler.postDelayed(getPriceByWeightAndValins, 1000);
            }
        });
        // 业务
        rl_business_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1111 returns a business-type name and code, stored in
                // onActivityResult as etBusinessType's text and tag; comcode lets the chooser
                // filter by carrier.
                Intent intent = new Intent(mActivity, ActivityBusinessType.class);
                intent.putExtra("comcode", comcode);
                startActivityForResult(intent, 1111);
            }
        });
        id_rl_pay_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the same chooser without a carrier under request code 1112; the result
                // fills etPayAccount instead.
                Intent intent = new Intent(mActivity, ActivityBusinessType.class);
                startActivityForResult(intent, 1112);
            }
        });
        etOrder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus leaves the field and the text differs from the last known
                // number, so refocusing without editing sends nothing.
                if (!hasFocus) {
                    String newCode = etOrder.getText().toString();
                    if (code.equals(newCode))
                        return;
                    sendOrderNumber(newCode);
                }
            }
        });
        rl_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 如果是个人订单则调用confirm_detail(), 否则调用confirm_company();
                if (isPrivate)
                    confirm_detail(v);
                else
                    confirm_company(v);

            }
        });
        mScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 1 makes onActivityResult read the scanned "text" extra as the
                // tracking number and upload it.
                Intent intent = new Intent(mActivity, CaptureActivity2.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Requires an arguments bundle; a "data" JSON string that fails to parse ends the host
     * activity.
     */
    private void initData() {

        String data = getArguments().getString("data");
        // Must be set before any toast, dialog or intent below; the listeners installed earlier
        // only use it once the user acts.
        mActivity = getActivity();
        if (data != null) {
            try {
                JSONObject jo = new JSONObject(data);
                com_2 = jo.optString("kuaidicom");
                code = jo.optString("kuaidinum");
                comment = jo.optString("comment");
                weight = jo.optString("weight");
                dWeight = jo.optDouble("weight");
                paystatus = jo.optString("paystatus");
                sentdept = jo.optString("sentdept");
                sentunit = jo.optString("sentunit");
                price = jo.optString("price");
                comcode = jo.optString("comcode");
                source = jo.optString("source");
                expid = jo.optString("expid");
                created = jo.optString("created");
                recaddr = jo.optString("recaddr");
                // Same source override as in the weixin radio branch, applied up front because no
                // radio event fires on load.
                if ("微信寄件".equals(source)) {
                    payType = 3;
                    System.out.println("weixin clicked|" + payType);
                }
                // optString returns "" rather than null for a missing key, so the empty check is
                // what normally catches the unbound case; e.g. "UNKNOW01" also becomes "".
                if (code == null || code.equals("") || code.indexOf("UNKNOW") >= 0) {
                    code = "";
                } else {
                    isBind = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "服务繁忙，请重试", Toast.LENGTH_SHORT).show();
                mActivity.finish();
                return;
            }


        }

        // Without data, sentunit stays null and the company layout is chosen.
        if ("PERSONAL".equals(sentunit)) {
            isPrivate = true;
            hideAnim(40, new View[]{rl_department, rl_business_type, id_rl_pay_account});
            mMonthGive.setEnabled(false);
        } else {
            isPrivate = false;
            hideAnim(40, new View[]{mLlPayWay});
            mPersonalOrCompanyView.setCompanySelected();
            mNowGive.setEnabled(false);
            // Fires the payer listener, so payment becomes MONTHLY and the account and department
            // rows are shown.
            mMonthGive.setChecked(true);
        }


        etOrder.setText(code);
        tvCom.setText(com_2);
        tvComment.setText(ToolUtil.replaceNull(comment));
        // Example: weight "2" gives dWeight 2.0 and shows "2"; a missing weight gives NaN and
        // shows "0.5". Either setText fires the weight watcher and so a price request one second
        // later.
        if (0.0 < dWeight) {
            etWeight.setText(weight);
            etWeight.setSelection(weight.length());
        } else {
            etWeight.setText("0.5");
            etWeight.setSelection(etWeight.getText().length());
        }
        etDepartment.setText(ToolUtil.replaceNull(sentdept));
        func = new HttpFunction(mActivity, handler);

        // If price was empty this shows only the sign, which confirm_detail then rejects as an
        // empty price.
        etMoney.setText("￥" + price);

        // An already paid order is opened read-only: inputs are disabled and the submit listener
        // is dropped.
        if ("PAYED".equals(paystatus)) {
            etMoney.setEnabled(false);
            mNowGive.setEnabled(false);
            mGetGive.setEnabled(false);
            mMonthGive.setEnabled(false);
            mFreight.setEnabled(false);
            mInsuranceGet.setEnabled(false);
            mInsuranceGive.setEnabled(false);
            tvComment.setEnabled(false);
            etOrder.setEnabled(false);
            etWeight.setEnabled(false);
            etDepartment.setEnabled(false);
            rl_money.setOnClickListener(null);
            mPersonalOrCompanyView.setSelectable(false);
            rbWeixin.setClickable(false);
            rbZhifubao.setClickable(false);
        } else {
            // dWeight is tested first, so when no data came in (dWeight 0.0, sentunit null) the
            // equals call is never reached; only personal orders with a real weight are priced at
            // once.
            if (0.0 < dWeight && sentunit.equals("PERSONAL")) {

                sendPrice(comcode, recaddr, weight, null, null);
            }
        }
    }

    /**
     * Collapses the views from 40dp to zero height, as converted by ToolUtil.dp2px.
     */
    private void hideAnim(final int height, final View[] views) {
        final int start = ToolUtil.dp2px(height);
        int end = 0;
        animationStart(start, end, views);
    }

    /**
     * Expands the views from zero to 40dp.
     */
    private void showAnim(final int height, final View[] views) {
        int start = 0;
        final int end = ToolUtil.dp2px(height);
        animationStart(start, end, views);

    }

    private void animationStart(int start, final int end, final View[] views) {
        final List<View> animViews = new ArrayList<View>();
        animViews.clear();
        // Views already at the target height are skipped, so hiding a hidden row or showing a
        // shown row does nothing. A view still using WRAP_CONTENT (-2) never equals the target and
        // is always animated.
        for (int i = 0; i < views.length; i++) {
            if (views[i].getLayoutParams().height != end)
                animViews.add(views[i]);
        }

        int topM;
        // Collapsed rows get no top margin and visible rows a 2dp gap, so hidden rows leave no
        // stray spacing.
        if (end == 0) {
            topM = 0;
        } else {
            topM = ToolUtil.dp2px(2);
        }

        for (int i = 0; i < animViews.size(); i++) {
            View view = animViews.get(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                int topMargin = ((RelativeLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "RL topM->" + topM);
                }
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int topMargin = ((LinearLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "LL topM->" + topM);
                }
            }
            view.setLayoutParams(layoutParams);
        }
        // Every 400ms frame writes the same interpolated height into each chosen view, so a group
        // of rows moves together; e.g. hiding starts at dp2px(40) and ends at 0.
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.setDuration(400);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();

                for (int i = 0; i < animViews.size(); i++) {
                    View view = animViews.get(i);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        anim.start();
    }

    /**
     * Created on the main thread when the fragment is built, so handleMessage runs there and may
     * update views. Codes: 0 toast, 1 price reply, 100 and 101 QR screens, 102 waiting dialog, 103
     * payment done, 203 lock form, 202 re-enable submit, 999 submit result.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String s = (String) msg.obj;
                Toast.makeText(mActivity, s, Toast.LENGTH_LONG).show();

            } else if (msg.what == 1) {//sentprice
                try {
                    String result = (String) msg.obj;

                    JSONObject json = new JSONObject(result);
                    // The server price replaces the shared price used in the QR intents and in
                    // confirm_detail.
                    price = json.optString("price");
                    String insured_total = json.optString("insured_total");
                    // Setting the insurance fee and then the freight fires their watchers, so one
                    // second later SetFinalPrice replaces the total with freight plus fee.
                    mInsuranceGive.setText(insured_total);
                    // Freight is the total minus insurance, rounded: price "12.5" and
                    // insured_total "2" give 10.5, rounded to 11; SetFinalPrice later shows 11 + 2
                    // as "13.0".
                    double freightDouble = Double.parseDouble(price) - Double.parseDouble(insured_total);
                    long round = Math.round(freightDouble);
                    String freight = round + "";
                    mFreight.setText(freight);
                    etMoney.setText("￥" + price);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 100) {
                String payurl2 = (String) msg.obj;
                Intent intent = new Intent(mActivity, QRcodeActivity.class);
                intent.putExtra("paytype", "QR_WEIXIN");
                intent.putExtra("price", price);
                intent.putExtra("expid", expid);
                intent.putExtra("payurl", payurl2);
                intent.putExtra("time", created);
                // Request code 2: a RESULT_OK return from the QR screen calls payedSetUi.
                startActivityForResult(intent, 2);
            } else if (msg.what == 101) {
                String s = (String) msg.obj;
                Intent intent = new Intent(mActivity, QRcodeActivity.class);
                intent.putExtra("paytype", "QR_ZHIFUBAO");
                intent.putExtra("price", price);
                intent.putExtra("expid", expid);
                intent.putExtra("payurl", s);
                intent.putExtra("time", created);
                startActivityForResult(intent, 2);
            } else if (msg.what == 102) {
                // A progress dialog must not be shown on a finishing activity; the dialog field is
                // kept so dismissDialog can close it later.
                if (!mActivity.isFinishing()) {
                    dialog = ProgressDialog.show(mActivity, null, "等待支付...");
                    dialog.setCancelable(true);
                }
            } else if (msg.what == 103) {
                //支付完成后，更新UI
                dismissDialog();
                payedSetUi();
                ToastUtil.show(mActivity, "支付完成!");
            } else if (msg.what == 103) {
                dismissDialog();
                Intent intent = new Intent(mActivity, PayedActivity.class);
                intent.putExtra("paytype", "WEIXIN");
                intent.putExtra("price", price);
                intent.putExtra("expid", expid);
                intent.putExtra("time", created);
                startActivity(intent);
                mActivity.finish();
            } else if (msg.what == 203) {
                // Locks every editable control and tells the host activity the order is paid,
                // without rebuilding the rows the way payedSetUi does.
                isPayed = true;
                ((DetailPlusActivity_new) mActivity).setPayed(isPayed);

                mFreight.setEnabled(false);
                tvComment.setEnabled(false);
                // 寄方现结
                mNowGive.setEnabled(false);
                //收方结算
                mGetGive.setEnabled(false);
                //月结
                mMonthGive.setEnabled(false);
                mInsuranceGive.setEnabled(false);
                mInsuranceGet.setEnabled(false);
                hideAnim(40, new View[]{rl_department});
                btnScan.setClickable(false);
                etOrder.setEnabled(false);
                etMoney.setEnabled(false);
                etWeight.setEnabled(false);
                etDepartment.setEnabled(false);

                rl_money.setOnClickListener(null);
                mPersonalOrCompanyView.setSelectable(false);
                rbWeixin.setClickable(false);
                rbZhifubao.setClickable(false);

                rl_business_type.setClickable(false);
                id_rl_pay_account.setClickable(false);
            } else if (msg.what == 202) {
                // Restores the submit listener that confirm_detail removed before sending, so the
                // user can try again.
                rl_money.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 如果是个人订单则调用confirm_detail(), 否则调用confirm_company();
                        if (isPrivate)
                            confirm_detail(v);
                        else
                            confirm_company(v);

                    }
                });
            } else if (msg.what == 999) {
                String message = (String) msg.obj;
                // The literal "成功" is treated as success and locks the UI; any other text is shown
                // to the user and the submit listener is restored for a retry.
                if (message.equals("成功")) {
                    ToastUtil.show(mActivity, "操作成功");
                    payedSetUi();
                } else {
                    ToastUtil.show(mActivity, message);
                    rl_money.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            // 如果是个人订单则调用confirm_detail(), 否则调用confirm_company();
                            if (isPrivate)
                                confirm_detail(v);
                            else
                                confirm_company(v);

                        }
                    });
                }
            }
        }
    };
    private Runnable getPriceByWeightAndValins = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread through the handler. An empty weight only shows a toast, so
            // no request is sent until a weight is typed.
            String weight = etWeight.getText().toString();
            if (weight == null || weight.length() == 0) {
                Toast.makeText(mActivity, "请输入正确重量", Toast.LENGTH_SHORT).show();
                return;
            }
            String valins = mInsuranceGet.getText().toString();
            // An empty, zero or unparsable declared value is sent as null, i.e. priced without
            // insurance.
            if (notChange(valins))
                valins = null;
            sendPrice(comcode, recaddr, weight, null, valins);
        }
    };
    /**
     * Recomputes the total locally from the freight and insurance-fee fields, without a server
     * call.
     */
    private Runnable SetFinalPrice = new Runnable() {
        @Override
        public void run() {
            String freight = mFreight.getText().toString();
            if (TextUtils.isEmpty(freight)) {
                Toast.makeText(mActivity, "请输入正确的运费", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double fstPriceDouble = Double.parseDouble(freight);
                String valinspay = mInsuranceGive.getText().toString();
                double insuranceDouble = 0;
                // An empty or zero fee counts as 0, so freight "10" with no fee gives price
                // "10.0", since a double concatenated with "" keeps its ".0".
                if (!notChange(valinspay))
                    insuranceDouble = (Double.parseDouble(valinspay));
                price = (fstPriceDouble + insuranceDouble) + "";
                etMoney.setText("￥" + price);
            } catch (Exception e) {
                // Any parse failure leaves the previous price and total unchanged and only shows a
                // toast.
                Toast.makeText(mActivity, "运费或保价费用有误，请检查", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    };
    private ProgressDialog dialog;
    private ImageView mScan;

    /**
     * Dismisses only a dialog that exists and is showing, and never on a finishing activity.
     */
    private void dismissDialog() {
        if (!mActivity.isFinishing() && dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Marks the order paid, disables every input and replaces the tracking-number and money rows
     * with fixed gold text. Used after a QR payment returns OK, for message 103 and for a
     * successful 999 result.
     */
    private void payedSetUi() {
        isPayed = true;
        ((DetailPlusActivity_new) mActivity).setPayed(isPayed);
        rl_money.setOnClickListener(null);
        tvComment.setEnabled(false);
        mFreight.setEnabled(false);
        // 寄方现结
        mNowGive.setEnabled(false);
        //收方结算
        mGetGive.setEnabled(false);
        //月结
        mMonthGive.setEnabled(false);
        mInsuranceGive.setEnabled(false);
        mInsuranceGet.setEnabled(false);
        mPersonalOrCompanyView.setSelectable(false);
        rbWeixin.setClickable(false);
        rbZhifubao.setClickable(false);
        // The editor and scan button are taken out of the order row and replaced by the number
        // plus a status label.
        rl_order.removeView(etOrder);
        rl_order.removeView(btnScan);
        rl_money.removeAllViews();
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsLeft.setMargins(ToolUtil.dp2px(20), 0, 0, 0);

        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRight.setMargins(0, 0, ToolUtil.dp2px(30), 0);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(ToolUtil.dp2px(10), 0, 0, 0);
        // Places the number text just right of the carrier name in the order row.
        params.addRule(RelativeLayout.RIGHT_OF, tvCom.getId());
        TextView v = new TextView(mActivity);
        v.setTextColor(getResources().getColor(com.baidu.ocr.ui.R.color.gold));
        v.setLayoutParams(params);
        rl_order.addView(v);

        TextView v2 = new TextView(mActivity);
        v2.setTextColor(getResources().getColor(com.baidu.ocr.ui.R.color.gold));
        v2.setLayoutParams(paramsRight);
        rl_order.addView(v2);
        // With no number bound, only the right-hand label is set and the left text stays empty.
        if (code != null && code.length() > 0) {
            v.setText(code);
            v2.setText("已录入");
        } else {
            v2.setText("未录入");
        }

        TextView v3 = new TextView(mActivity);
        v3.setTextColor(getResources().getColor(com.baidu.ocr.ui.R.color.gold));
        v3.setLayoutParams(paramsLeft);
        v3.setText("￥" + price);
        rl_money.addView(v3);

        TextView v4 = new TextView(mActivity);
        v4.setTextColor(getResources().getColor(com.baidu.ocr.ui.R.color.gold));
        v4.setLayoutParams(paramsRight);
        // Monthly billing matches neither branch, so the right-hand money label is left blank.
        if (payment.equals(PAYMENT_NOW_GIVE))
            v4.setText("已收款");
        else if (payment.equals(PAYMENT_GET_GIVE))
            v4.setText("已上传");
        rl_money.addView(v4);

        etWeight.setEnabled(false);
    }

    /**
     * 保价金额为空、为0或无法解析时视为未填写
     *
     * @param valins can be null
     */
    private boolean notChange(String valins) {
        try {
            return TextUtils.isEmpty(valins) || Double.parseDouble(valins) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Company submission: checks paid status, then for monthly billing the department and fee
     * account, then the business type, before calling sentComPay.
     */
    public void confirm_company(View v) {
        if (paystatus.equals("PAYED")) {
            Toast.makeText(mActivity, "已支付！", Toast.LENGTH_LONG).show();
            return;
        }

        String dept = etDepartment.getText().toString();
        String payAcount = etPayAccount.getText().toString();
        // payment only ever holds one of the constants, so the identity comparison matches exactly
        // when monthly billing is selected.
        if (payment == PAYMENT_MONTH_GIVE) {
            if (dept == null || dept.equals("")) {
                Toast.makeText(mActivity, "部门不能为空！", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(payAcount)) {
                ToastUtil.show(mActivity, "请选择费用账户！");
                return;
            }
        }
        String servicetypeName = etBusinessType.getText().toString();
        if (servicetypeName.equals("") || servicetypeName == null) {
            Toast.makeText(mActivity, "请选择业务类型！", Toast.LENGTH_LONG).show();
            return;
        }
        String valins = mInsuranceGet.getText().toString();
        String valinspay = mInsuranceGive.getText().toString();
        // Insurance counts as requested when either the declared value or the fee holds a non-zero
        // number; e.g. value "" and fee "3" means insured.
        if (notChange(valins) && notChange(valinspay)) {
            isInsurance = false;
            ToggleLog.d("valins", "不保价");
        } else {
            isInsurance = true;
            ToggleLog.d("valins", "保价");
        }
        String comment = tvComment.getText().toString();
        String servicetype = "";
        String payAccountId = "";
        // The tags hold the codes chosen in onActivityResult for 1111 and 1112; they are read only
        // for monthly billing and stay "" for other payers.
        if (payment == PAYMENT_MONTH_GIVE) {
            servicetype = etBusinessType.getTag().toString();
            payAccountId = etPayAccount.getTag().toString();
        }

        // The insured call adds the declared value and fee; both calls pass "0" for price and
        // weight.
        if (isInsurance) {
            sentComPay("0", dept, "0", servicetype, payAccountId, valins, valinspay, payment, comment);
        } else {
            sentComPay("0", dept, "0", servicetype, payAccountId, payment, comment);
        }
    }

    public void sentComPay(String price, String dept, String weight, String servicetype, String payAccountId, String payment, String comment) {

    }

    public void sentComPay(String price, String dept, String weight, String servicetype, String payAccountId, String valins, String valinspay, String payment, String comment) {

    }

    /**
     * Personal submission: strips the currency sign from the total, then rejects an empty price,
     * an already paid order, an empty tracking number and an empty weight, in that order, before
     * dispatching payment.
     */
    public void confirm_detail(View v) {
        price = etMoney.getText().toString();
        price = price.substring(1);
        if (price.equals("")) {
            Toast.makeText(mActivity, "价格不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (paystatus.equals("PAYED")) {
            Toast.makeText(mActivity, "已支付！", Toast.LENGTH_LONG).show();
            return;
        }

        // Takes the tracking number from the editor, so a typed but not yet uploaded number is
        // used here.
        code = etOrder.getText().toString();
        if (code.equals("")) {
            Toast.makeText(mActivity, "单号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        String getWeight = etWeight.getText().toString();
        if (getWeight.equals("")) {
            Toast.makeText(mActivity, "重量不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        String valins = mInsuranceGet.getText().toString();
        String valinspay = mInsuranceGive.getText().toString();
        if (notChange(valins) && notChange(valinspay)) {
            isInsurance = false;
            ToggleLog.d("valins", "不保价");
        } else {
            isInsurance = true;
            ToggleLog.d("valins", "保价");
        }
        ToggleLog.d("valins", "valins=" + valins.toString());
        ToggleLog.d("valins", "valinspay=" + valinspay.toString());
        String comment = tvComment.getText().toString();
        System.out.println(price + "|" + code);
        // The tag is the business-type code stored by onActivityResult for request 1111.
        String serviceType = etBusinessType.getTag().toString();
        try {
            // Amounts below 0.01 are refused, e.g. "0" or "0.001"; text that is not a number lands
            // in the catch and asks for a valid price.
            if (Float.parseFloat(price) >= 0.01f) {
                // The submit listener is removed first so a second tap cannot start another
                // payment; messages 202 and 999 restore it.
                rl_money.setOnClickListener(null);
                ToggleLog.d("sentpay", "type=" + payType);
                dispathSentPayEvent(payType, getWeight, valins, valinspay, comment, serviceType);
            } else {
                Toast.makeText(mActivity, "请检查输入", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "请输入正确价格", Toast.LENGTH_SHORT).show();
        }
    }

    private void dispathSentPayEvent(int payType, String getWeight, String valins, String valinspay, String comment, String serviceType) {
        if (!isInsurance) {
        }
    }

    /**
     * Uploads a tracking number for this shipment on a worker thread. The reply's status decides
     * the message: 200 records the number in code and posts "上传成功"; anything else, or any
     * exception, posts a busy toast as message 0.
     */
    private void sendOrderNumber(final String num) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = Constant.host + Constant.path;
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                params.add(new BasicNameValuePair("method", "sent"));
                params.add(new BasicNameValuePair("uid", Constant.uid));

                // Courier id and token come from the LoginData singleton, so a courier must be
                // logged in before this runs.
                params.add(new BasicNameValuePair("courierid", LoginData.getInstance().getLoginData().getCourierid() + ""));
                params.add(new BasicNameValuePair("token", LoginData.getInstance().getLoginData().getToken()));
                params.add(new BasicNameValuePair("kuaidicom", comcode));
                params.add(new BasicNameValuePair("kuaidinum", num));
                params.add(new BasicNameValuePair("expid", expid));

                String ret = HttpUtil.doPost(url, params);
                System.out.println(ret);

                try {
                    JSONObject jsRet = new JSONObject(ret);
                    int status = jsRet.getInt("status");

                    if (status == 200) {
                        isBind = true;
                        // code is written from the worker thread; the focus listener compares
                        // against it later on the main thread.
                        code = num;
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = "上传成功";
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = "服务繁忙，请稍候再试";
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = "网络繁忙，请稍候再试";
                    handler.sendMessage(msg);
                }

            }

        }).start();
    }

    /**
     * Requests a price quote on a worker thread. service is null in every call here, and valins is
     * null when no declared value was entered.
     */
    private void sendPrice(final String company, final String addr, final String weight, final String service, final String valins) {


        Log.i("sendPrice", company + "|" + addr + "|" + weight);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = Constant.host + Constant.sentpath;
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                params.add(new BasicNameValuePair("method", "sentprice"));
                params.add(new BasicNameValuePair("kuaidicom", company));
                params.add(new BasicNameValuePair("sendAddr", addr));
                params.add(new BasicNameValuePair("weight", weight));
                params.add(new BasicNameValuePair("service", service));
                params.add(new BasicNameValuePair("valins", valins));

                // Uses a GET request, unlike the POST in sendOrderNumber.
                String ret = HttpUtil.goGet(url, params);
                ToggleLog.d("result", "result=" + ret);

                try {
                    JSONObject jsRet = new JSONObject(ret);
                    int status = jsRet.getInt("status");

                    // On status 200 the whole reply goes to message 1, which reads "price" and
                    // "insured_total"; otherwise the server's "message" is shown as a toast.
                    if (status == 200) {
                        isBind = true;
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = jsRet.toString();
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = jsRet.optString("message");
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = "网络繁忙，请稍候再试";
                    handler.sendMessage(msg);
                }

            }

        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 1 is the scanner: the scanned "text" becomes the tracking number, is shown and
        // uploaded right away, without waiting for a focus change.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            code = intent.getExtras().getString("text");
            System.out.println(code);
            etOrder.setText(code);
            sendOrderNumber(code);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //支付后更新ui
            payedSetUi();
        } else if (requestCode == 1111) {
            // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled chooser or a missing
            // intent leaves the business type unchanged.
            if (intent != null&& resultCode!=0) {
                String businessType = intent.getStringExtra("businessType");
                // This local code shadows the field, so the tracking number is not touched; the
                // business-type code is stored only as the view's tag.
                String code = intent.getStringExtra("code");
                etBusinessType.setText(businessType);
                etBusinessType.setTag(code);
            }
        } else if (requestCode == 1112) {
            // Same handling for the fee-account chooser; confirm_company later reads this tag as
            // payAccountId.
            if (intent != null&& resultCode!=0) {
                String businessType = intent.getStringExtra("businessType");
                String code = intent.getStringExtra("code");
                etPayAccount.setText(businessType);
                etPayAccount.setTag(code);
            }
        }
    }
}
