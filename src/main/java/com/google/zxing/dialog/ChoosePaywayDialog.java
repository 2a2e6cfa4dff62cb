/*
 * Dialog where the user picks who pays and, when the sender pays now, a payment channel, then
 * reports the choice through SaveClickListener. Two radio-group listeners keep payment and payway
 * in step with the checked buttons and show or hide the channel row and the price. show relies on
 * the views found in initDialog. It fills in the price, account and department, then preselects
 * either pay-now or monthly from the order type before displaying.
 */
package com.google.zxing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.client.android.R;
import com.eltara.courier.pojo.login.LoginData;

/**
 * @description	选择支付方式dialog
 */
public class ChoosePaywayDialog extends MineDialog{

    /**
     * These codes are the values handed to saveClick: the PAYWAY ones for the channel and the
     * PAYMENT ones for who pays.
     */
    public static final String PAYWAY_WEIXIN = "QR_WEIXIN";
    public static final String PAYWAY_ZHIFUBAO = "QR_ZHIFUBAO";
    public static final String PAYWAY_CASH = "CASH";
    public static final String PAYMENT_NOW_GIVE = "SHIPPER";
    public static final String PAYMENT_GET_GIVE = "CONSIGNEE";
    public static final String PAYMENT_MONTH_GIVE = "MONTHLY";

    private TextView mPrice;
    private RadioGroup mPayerGroup;
    //当前支付
    private RadioButton mNowGive;
    //到付
    private RadioButton mGetGive;
    //月结
    private RadioButton mMonthGive;
    private RadioButton mCash;
    private LinearLayout mLlPlatform;
    private RadioGroup mPlatromGroup;
    private TextView mCancel,mSave;

    //选择的支付方式
    private String payment;
    /**
     * The default means saveClick always gets a channel, even if the platform group is never
     * touched.
     */
    private String payway = PAYWAY_WEIXIN;
    private SaveClickListener saveClickListener;
    private boolean isPersonal;
    private TextView mTextDepartment;
    private TextView mDepartment;
    private TextView mTextPayer;
    private TextView mTextPayaccount;
    private TextView mPayAccount;
    private String payAccount;
    private String department;

    public ChoosePaywayDialog(Context context){
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_payway2;
    }

    @Override
    protected void initDialog(View view) {
        mPrice = view.findViewById(R.id.dialog_choose_payway_price);
        mPayerGroup = view.findViewById(R.id.dialog_choose_payway_payer_group);
        // Pay-now shows both the channel row and the price. Pay-on-delivery hides both. Monthly
        // hides only the channel row, so the price keeps whatever visibility it had before; for
        // example, after pay-on-delivery it stays hidden.
        mPayerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dialog_choose_payway_payer_now_give){
                    payment = PAYMENT_NOW_GIVE;
                    mLlPlatform.setVisibility(View.VISIBLE);
                    mPrice.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.dialog_choose_payway_payer_get_give){
                    payment = PAYMENT_GET_GIVE;
                    mLlPlatform.setVisibility(View.GONE);
                    mPrice.setVisibility(View.GONE);
                }else if(checkedId == R.id.dialog_choose_payway_payer_month_give){
                    payment = PAYMENT_MONTH_GIVE;
                    mLlPlatform.setVisibility(View.GONE);
                }
            }
        });
        mNowGive = view.findViewById(R.id.dialog_choose_payway_payer_now_give);
        mGetGive = view.findViewById(R.id.dialog_choose_payway_payer_get_give);
        mMonthGive = view.findViewById(R.id.dialog_choose_payway_payer_month_give);
        mCash = view.findViewById(R.id.dialog_choose_payway_cash);
        mLlPlatform = view.findViewById(R.id.dialog_choose_payway_platform);

        mPlatromGroup = view.findViewById(R.id.dialog_choose_payway_platform_rg);
        mPlatromGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.dialog_choose_payway_weixin){
                    payway = PAYWAY_WEIXIN;
                }else if(checkedId == R.id.dialog_choose_payway_zhifubao){
                    payway = PAYWAY_ZHIFUBAO;
                }else if(checkedId == R.id.dialog_choose_payway_cash){
                    payway = PAYWAY_CASH;
                }
            }
        });


        mCancel = view.findViewById(R.id.dialog_choose_payway_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mSave = view.findViewById(R.id.dialog_choose_payway_save);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not dismiss the dialog. With no listener set, the click does nothing.
                if(saveClickListener!= null){
                    saveClickListener.saveClick(payment,payway,payAccount,department);
                }
            }
        });


        mTextPayer = view.findViewById(R.id.dialog_choose_payway_text_payer);

        // Cash appears only when both the market info and the login data allow cash payment.
        if(enableCashPay()){
            mCash.setVisibility(View.VISIBLE);
        }else{
            mCash.setVisibility(View.GONE);
        }
    }

    private boolean enableCashPay(){
        return LoginData.getInstance().getMktInfo().canCash() && LoginData.getInstance().getLoginData().enableCashPay();
    }

    /**
     * Gives every view the same width. Each view must already have layout params, or
     * getLayoutParams returns null here.
     */
    private void setWidth(int width,View... views){
        for(int i=0;i<views.length;i++){
            View view = views[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示
     * @param type 类型
     * @param price 价格
     * @param payaccount 月结账号
     * @param department 部门
     */
    public void show(String type,String price,String payaccount,String department) {
        // A price of "12.5", for example, is shown as "共12.5元".
        mPrice.setText("共" + price + "元");
        // Only an exact "个人件" counts as personal. type must not be null, because equals is called
        // on it.
        isPersonal = type.equals("个人件");
        payAccount = payaccount;
        this.department = department;

        // The null checks let show run when the account or department view has not been set.
        if(!TextUtils.isEmpty(payaccount) && mPayAccount != null){
            mPayAccount.setText(payaccount);
        }

        if(!TextUtils.isEmpty(department) && mDepartment != null){
            mDepartment.setText(department);
        }

        // payment is assigned before setChecked, so the value is right even when the button was
        // already checked and no change callback fires.
        if(isPersonal){
            payment = PAYMENT_NOW_GIVE;
            mNowGive.setChecked(true);
            mNowGive.setVisibility(View.VISIBLE);
            mMonthGive.setVisibility(View.GONE);
            mLlPlatform.setVisibility(View.VISIBLE);
        }else{
            payment = PAYMENT_MONTH_GIVE;
            mMonthGive.setChecked(true);
            mMonthGive.setVisibility(View.VISIBLE);
            mNowGive.setVisibility(View.GONE);
            mLlPlatform.setVisibility(View.GONE);
        }
        // Pay-on-delivery is always hidden here, so only the one preselected payer option stays
        // visible.
        mGetGive.setVisibility(View.GONE);

        // All state is set before the dialog appears, so a save tap can never see stale values
        // from an earlier show.
        super.show();
    }

    public void setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    /**
     * Receives the payment code, channel code, and the account and department passed to show.
     */
    public interface SaveClickListener{
        void saveClick(String payment, String payway, String payAccount, String department);
    }
}
