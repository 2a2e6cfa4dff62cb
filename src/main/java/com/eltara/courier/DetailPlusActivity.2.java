package com.eltara.courier;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.api.CourierHelperApi;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.PrintInfo;
import com.eltara.util.NetReUtils;
import com.eltara.util.PrintHelper;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.MyTextContainer;
import com.eltara.widget.PrintMenu;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {

    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvCom;
    private TextView tvCa;
    private TextView city;
    private TextView street;
    private TextView name;
    private TextView phone;

    private TextView cityTo;
    private TextView streetTo;
    private TextView nameTo;
    private TextView phoneTo;

    private EditText etDepartment;
    private EditText etBumenMoney;

    private LinearLayout mInsuranceContent;
    private EditText mInsuranceGet;
    private EditText mInsuranceGive;

    private LinearLayout mAddIdInfo;
    private TextView mCopyIdInfo;
    private TextView mTvCardInfo;
    private RadioGroup mPayer, mGroupHowToPay;
    private LinearLayout mItemExtraFee,mItemHowToPay;
    private EditText mFreight;
    private EditText mFeePackage;
    private EditText mFeeOther;
    private EditText mFeeToYourDoor;
    private EditText mFeeTakeThing;
    private ImageView mIvInfoLabel;
    private LinearLayout mInfoSend;
    private LinearLayout mInfoReceive;

    private RelativeLayout mSuperParent;

    private PrintMenu mPMenu;
    private TextView mCom;
    private EditText mCargo;
    private LinearLayout mItemCompany;
    private EditText mStamp;
    private TextView mPrint;
    private ImageView mGotterLogo;
    private MyTextContainer mTextPlus;
    private MyTextContainer mTextWeight;
    private MyTextContainer mTextFreight;
    private MyTextContainer mTextPayment;
    private MyTextContainer mTextDepartment;
    private MyTextContainer mTextFeeToYourDoor;
    private MyTextContainer mTextFeeTakeThings;
    private MyTextContainer mTextFeePackage;
    private TextView mOrderCreateTime;
    private TextView mBumen;
    private RelativeLayout mEleSave;


    private PrintInfo info;

    private LinearLayout ll_type;
    private LinearLayout ll_money;

    private RadioButton rbCash;
    private RadioButton rbWeixin;
    private RadioButton rbZhifubao;

    private RelativeLayout rl_order;
    private LinearLayout rl_weight;
    private RelativeLayout rl_business_type;
    private RelativeLayout id_rl_pay_account;
    private RelativeLayout rl_bumen_money;
    private RelativeLayout rl_department;
    private RelativeLayout rl_money;

    private RadioGroup rgPayway;
    private ImageButton btnScan;
    private TextView confirmMoney;
    private TextView etMoney;
    private EditText etOrder;
    private EditText etWeight;
    private TextView etBusinessType;
    private TextView etPayAccount;
    private RadioButton mMonthGive;
    private RadioButton mGetGive;
    private RadioButton mNowGive;
    private PrintHelper mPrintHelper;
    private TextView mPassOrCancel;
    private TextView mTvCopyOrder;
    private TextView mMore;
    private LinearLayout mLlPayWay;
    private RelativeLayout mItemStamp;
    private RadioButton mSendPay;
    private RadioButton mScanPay;
    private BroadcastReceiver receiver;

    String expid;
    private String valins;
    private TextView tvComment;

    private HashMap<String, String> businessTypeMap;
    private boolean canPassToOtherCourier;
    private List<CourierInfo> courierList;
    private String defaultBusinessType;
    private String serviceType;

    @Override
    public void passOrderClick() {
        // The checks run in this order: first whether transfer is allowed, then whether anyone is
        // available. courierList is only read once canPassToOtherCourier is true, so it must be
        // non-null whenever that flag is set.
        if (!canPassToOtherCourier) {
            Toast.makeText(this, "\u5148\u63a5\u5355\u540e\u624d\u80fd\u8f6c\u5355", Toast.LENGTH_SHORT).show();
        } else if (courierList.size() == 0) {
            Toast.makeText(this, "\u95e8\u5e97\u6682\u65e0\u53ef\u8f6c\u5355\u4eba\u5458", Toast.LENGTH_SHORT).show();
        } else {
            // The workers are fetched in the background before a transfer can be chosen.
            new GetWorkersTask().execute(new Void[0]);
        }
    }

    @Override
    public void cancelOrderClick() {
        cancelOrder();
    }

    @Override
    public void eleSaveClick() {
    }

    @Override
    public void appearTrigger() {
        // The state color changes while the more-operation menu is shown and is restored when it
        // hides.
        setStateColor(R.color.defense_status);
    }

    @Override
    public void disappearTrigger() {
        setStateColor(R.color.blue_kuaidi100);
    }

    @Override
    public void packagePicClick() {
    }

    @Override
    public void recoverExpressNumberClick() {
    }

    @Override
    public void monthCashGetClick() {
    }

    @Override
    public void monthCancelBillClick() {
    }

    @Override
    public void exceptionTellClick() {
    }

    // Copies the info block belonging to the clicked view to the clipboard
    private void pasteAndTell(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content = "";
        String nameToTell = "\u4e0d\u77e5\u9053\u4ec0\u4e48\u4e1c\u897f";
        // Both the add-ID block and its copy button copy the same card text. Any other view id
        // leaves the content empty and the fallback name in place, so an empty clip is still set
        // and a toast is still shown.
        switch (v.getId()) {
            case R.id.add_id_info:
            case R.id.detail_copy_id_info:
                content = mTvCardInfo.getText().toString();
                nameToTell = "\u8eab\u4efd\u8bc1\u4fe1\u606f";
                break;
            case R.id.info_receive:
                // City and street are joined without a space, then name and phone are separated by
                // single spaces. For example, city "A", street "B", name "C" and phone "1" give
                // "AB C 1".
                content = cityTo.getText().toString() + streetTo.getText().toString() + " "
                        + nameTo.getText().toString() + " " + phoneTo.getText().toString();
                nameToTell = "\u6536\u65b9\u4fe1\u606f";
                break;
            case R.id.info_send:
                content = city.getText().toString() + street.getText().toString() + " " + name.getText().toString()
                        + " " + phone.getText().toString();
                nameToTell = "\u5bc4\u65b9\u4fe1\u606f";
                break;
            default:
                break;
        }
        // The clip has a null label, and the copied text replaces whatever was on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(this, nameToTell + "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f", Toast.LENGTH_SHORT).show();
    }

    // Mapped value of the service type, else the raw service type, else the default
    private String getBusinessTypeValue() {
        String businessTypeValue = businessTypeMap.get(serviceType);
        if (TextUtils.isEmpty(businessTypeValue)) {
            businessTypeValue = serviceType;
        }
        if (StringUtils.noValue(businessTypeValue)) {
            businessTypeValue = defaultBusinessType;
        }
        return businessTypeValue;
    }

    private void uploadValinsAndDeleteNumber() {
        HttpParams p = CourierHelperApi.getBaseHttpParams();
        p.put("valins", valins);
        String valinspay = mInsuranceGive.getText().toString();
        // An empty insured-payment field is sent as 0, so the parameter is always present.
        if (TextUtils.isEmpty(valinspay)) {
            p.put("valinspay", 0);
        } else {
            p.put("valinspay", valinspay);
        }
        p.put("method", "modbeforepay");
        p.put("expid", expid);
        // valinsonly is always sent as 1 with the modbeforepay method here.
        p.put("valinsonly", 1);
        RxVolleyHttpHelper.easyGet(p, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    ToggleLog.d("uploadValins", "result=" + t);
                    JSONObject json = new JSONObject(t);
                    // Only a success response removes the current express number. After that, a
                    // new number has to be fetched, because the insured amount changed.
                    if (NetReUtils.is200(json)) {
                        Toast.makeText(DetailPlusActivity.this,
                                "\u4fdd\u4ef7\u91d1\u989d\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u5355\u53f7",
                                Toast.LENGTH_SHORT).show();
                        removeKuaidiNumber();
                    } else {
                        Toast.makeText(DetailPlusActivity.this,
                                "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25\r\n" + json.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DetailPlusActivity.this,
                            "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25\uff08E\uff09", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Toast.makeText(DetailPlusActivity.this,
                        "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener and initData, because both use the view fields it
        // assigns. The receiver is registered last, once the views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plus);
        mPrintHelper = new PrintHelper();
        info = new PrintInfo();
        initView();
        initListener();
        initData();
        registerBroadCast();

    }

    private void registerBroadCast(){

        receiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("connectName");
                // A connect broadcast can arrive before the print menu has been created, so the
                // menu is only updated when it exists.
                if (mPMenu != null) {
                    mPMenu.setBlueToothPrinter();
                }
            }

        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT");// 只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, filter);
    }



    private void initView() {

        mEleSave= (RelativeLayout) findViewById(R.id.detail_ele_save);
        mCopyIdInfo=(TextView) findViewById(R.id.detail_copy_id_info);
        mAddIdInfo= (LinearLayout) findViewById(R.id.add_id_info);
        mTvCardInfo= (TextView) findViewById(R.id.tv_card_info);
        mIvInfoLabel= (ImageView) findViewById(R.id.iv_info_label);
        mInfoSend=(LinearLayout) findViewById(R.id.info_send);
        mInfoReceive=(LinearLayout) findViewById(R.id.info_receive);
        mSuperParent= (RelativeLayout) findViewById(R.id.super_parent);
        mItemStamp= (RelativeLayout) findViewById(R.id.item_stamp);
        mMore= (TextView) findViewById(R.id.activity_detail_more);
        mBumen= (TextView) findViewById(R.id.bumen);
        mItemExtraFee= (LinearLayout) findViewById(R.id.extra_fee);
        mItemCompany= (LinearLayout) findViewById(R.id.detail_item_company);
        mTvCopyOrder= (TextView) findViewById(R.id.detail_copy_order);
        mPrint= (TextView) findViewById(R.id.activity_detail_print);
        mGotterLogo= (ImageView) findViewById(R.id.gotter_logo);
        mTextPlus= (MyTextContainer) findViewById(R.id.text_plus);
        mTextWeight= (MyTextContainer) findViewById(R.id.text_weight);
        mTextFreight= (MyTextContainer) findViewById(R.id.text_freight);
        mTextPayment= (MyTextContainer) findViewById(R.id.text_payment);
        mTextDepartment= (MyTextContainer) findViewById(R.id.text_department);
        mTextFeeToYourDoor= (MyTextContainer) findViewById(R.id.text_fee_to_your_door);
        mTextFeeTakeThings= (MyTextContainer) findViewById(R.id.text_fee_take_things);
        mTextFeePackage= (MyTextContainer) findViewById(R.id.text_fee_package);
        mOrderCreateTime= (TextView) findViewById(R.id.text_order_create_time);
        // Measured widths are only known after a layout pass, so the width of the
        // order-create-time label is read here rather than directly in initView. The listener
        // removes itself after the first call, so the width is copied once. Otherwise, setting
        // layout params below would request another layout and run this again on every pass.
        mTextPlus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // mOrderCreateTime is assigned just above, before this listener is registered, so
                // it is non-null by the time layout runs.
                int width = mOrderCreateTime.getMeasuredWidth();
                setWidth(width,mTextPlus, mTextWeight, mTextFreight, mTextPayment, mTextDepartment, mTextFeeToYourDoor, mTextFeeTakeThings, mTextFeePackage);
                // removeOnGlobalLayoutListener exists only from API 16. Older devices need the
                // older name, which does the same removal.
                if (Build.VERSION.SDK_INT >= 16) {
                    mTextPlus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTextPlus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        mCom= (TextView) findViewById(R.id.et_com);
        mCargo= (EditText) findViewById(R.id.id_tv_thing);
        mPassOrCancel= (TextView) findViewById(R.id.activity_detail_pass_order);
        ll_type= (LinearLayout) findViewById(R.id.id_ll_type);
        ll_money= (LinearLayout) findViewById(R.id.id_ll_money);
        rbCash= (RadioButton) findViewById(R.id.id_radio_cash);
        rbWeixin= (RadioButton) findViewById(R.id.id_radio_weixin);
        rbZhifubao= (RadioButton) findViewById(R.id.id_radio_zhifubao);
        rl_order= (RelativeLayout) findViewById(R.id.id_rl_order);
        rl_weight= (LinearLayout) findViewById(R.id.id_rl_weight);
        rl_business_type= (RelativeLayout) findViewById(R.id.id_rl_business_type);
        id_rl_pay_account= (RelativeLayout) findViewById(R.id.id_rl_pay_account);
        rl_bumen_money= (RelativeLayout) findViewById(R.id.id_rl_bumen_money);
        rl_department= (RelativeLayout) findViewById(R.id.id_rl_department);
        rl_money= (RelativeLayout) findViewById(R.id.id_rl_money);
        tvCom= (TextView) findViewById(R.id.id_tv_com);
        tvCa= (TextView) findViewById(R.id.id_tv_ca);
        tvComment= (TextView) findViewById(R.id.id_tv_comment);
        etWeight= (EditText) findViewById(R.id.id_et_dt_weight);
        etBusinessType= (TextView) findViewById(R.id.et_choose_bussiness_type);
        etPayAccount= (TextView) findViewById(R.id.et_pay_account_type);
        tvNumber= (TextView) findViewById(R.id.id_tv_number);
        tvTime= (TextView) findViewById(R.id.id_tv_time);
        city= (TextView) findViewById(R.id.id_tv_city_from);
        street= (TextView) findViewById(R.id.id_tv_street_from);
        name= (TextView) findViewById(R.id.id_tv_name_from);
        phone= (TextView) findViewById(R.id.id_tv_phone_from);
        cityTo= (TextView) findViewById(R.id.id_tv_city_to);
        streetTo= (TextView) findViewById(R.id.id_tv_street_to);
        nameTo= (TextView) findViewById(R.id.id_tv_name_to);
        phoneTo= (TextView) findViewById(R.id.id_tv_phone_to);
        rgPayway= (RadioGroup) findViewById(R.id.id_rg_payway);
        btnScan= (ImageButton) findViewById(R.id.id_ib_scan);
        confirmMoney= (TextView) findViewById(R.id.id_btn_confirm_money);
        etMoney= (TextView) findViewById(R.id.id_et_money);
        etOrder= (EditText) findViewById(R.id.id_et_on);
        etBumenMoney= (EditText) findViewById(R.id.id_et_bumen_money);
        etDepartment= (EditText) findViewById(R.id.id_et_department);
        mPayer= (RadioGroup) findViewById(R.id.group_payer);
        mInsuranceContent= (LinearLayout) findViewById(R.id.insurance_content);
        mNowGive= (RadioButton) findViewById(R.id.payer_now_give);
        mGetGive= (RadioButton) findViewById(R.id.payer_get_give);
        mMonthGive= (RadioButton) findViewById(R.id.payer_month_give);
        mInsuranceGet= (EditText) findViewById(R.id.insurance_money_get);
        mInsuranceGive= (EditText) findViewById(R.id.insurance_money_give);
        mFreight= (EditText) findViewById(R.id.fstprice);
        mFeePackage= (EditText) findViewById(R.id.fee_package);
        mFeeOther= (EditText) findViewById(R.id.fee_other);
        mLlPayWay= (LinearLayout) findViewById(R.id.ll_payway);
        mFeeToYourDoor= (EditText) findViewById(R.id.fee_to_your_door);
        mFeeTakeThing= (EditText) findViewById(R.id.fee_take_things);
        mItemHowToPay= (LinearLayout) findViewById(R.id.ll_how_to_pay);
        mGroupHowToPay= (RadioGroup) findViewById(R.id.id_rg_how_to_pay);
        mSendPay= (RadioButton) findViewById(R.id.id_radio_send_pay);
        mScanPay= (RadioButton) findViewById(R.id.id_radio_scan_pay);
        mStamp= (EditText) findViewById(R.id.id_et_stamp);
    }

    /**
     * Gives every view the same fixed pixel width, for example 240 for all eight containers when
     * the label measures 240. Each view must already have layout params, which inflated views get
     * from their parent, or getLayoutParams returns null.
     */
    private void setWidth(int width,View ... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            // Setting the params again is what makes the new width take effect. Changing the field
            // alone does not request a layout.
            view.setLayoutParams(layoutParams);
        }
    }

}
