/*
 * Shows and edits one order's details. onCreateView inflates the layout, binds the annotated views
 * through LW.go, fills them from the JSON string in the "detail" argument, and only then attaches
 * listeners. Checking a payment radio button shows or hides the pay-account, department and
 * pay-way rows. Edits to weight, valins, freight, valins pay and service type are reported to the
 * host activity when it implements WaitToGetDetailViewImpl. The scan button and the service-type
 * and pay-account rows start other activities, and their results come back through
 * onActivityResult into the views and the stored ids. Callers read the field text through the
 * public getters and set the price text through setFinlaPrice.
 */
package com.eltara.courier.waittoget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.waittoget.view.WaitToGetDetailViewImpl;
import com.eltara.martin.ActivityBusinessType;
import com.eltara.util.AnimationUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailedInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Matched exactly, case included, against the "payment" value of the detail JSON to choose
     * which radio button starts checked and which rows start hidden.
     */
    public static final String   PAYMENT_GET_GIVE   = "CONSIGNEE";
    public static final String   PAYMENT_NOW_GIVE   = "SHIPPER";
    public static final String   PAYMENT_MONTH_GIVE = "MONTHLY";

    /**
     * None of the view fields is assigned anywhere in this class, so they must be filled by LW.go
     * before setInfo or initListener touches them.
     */
    @FVBId (R.id.wait_to_get_detail_container_detailed_company)
    private                 TextView            mCompany;
    @FVBId (R.id.wait_to_get_detail_container_detailed_service_type)
    private                 TextView            mServiceType;
    @FVBId (R.id.wait_to_get_detail_container_detailed_item_service_type)
    @Click
    private                 RelativeLayout      mItemServiceType;
    @FVBId (R.id.wait_to_get_detail_container_detailed_kuaidinum)
    private                 EditText            mKuaidiNum;
    @FVBId (R.id.wait_to_get_detail_container_detailed_weight)
    private                 EditText            mWeight;
    @FVBId (R.id.wait_to_get_detail_container_detailed_valins)
    private                 EditText            mValins;
    @FVBId (R.id.wait_to_get_detail_container_detailed_freight)
    private                 EditText            mFreight;
    @FVBId (R.id.wait_to_get_detail_container_detailed_valinspay)
    private                 EditText            mValinsPay;
    //payment:付款方式 CONSIGNEE:到付 SHIPPER:寄付 MONTHLY:月结
    @FVBId (R.id.wait_to_get_detail_container_detailed_group_payment)
    private                 RadioGroup          mPaymentGroup;
    @FVBId (R.id.wait_to_get_detail_container_detailed_getgive)
    private                 RadioButton         mGetGive;
    @FVBId (R.id.wait_to_get_detail_container_detailed_nowgive)
    private                 RadioButton         mNowGive;
    @FVBId (R.id.wait_to_get_detail_container_detailed_monthgive)
    private                 RadioButton         mMonthGive;
    @FVBId (R.id.wait_to_get_detail_container_detailed_payaccount)
    private                 TextView            mPayAccount;
    @FVBId (R.id.wait_to_get_detail_container_detailed_item_payaccount)
    @Click
    private                 RelativeLayout      mItemPayAccount;
    @FVBId (R.id.wait_to_get_detail_container_detailed_department)
    private                 TextView            mDepartment;
    @FVBId (R.id.wait_to_get_detail_container_detailed_item_department)
    private                 RelativeLayout      mItemDepartment;
    @FVBId (R.id.wait_to_get_detail_container_detailed_item_payway)
    private                 LinearLayout        mItemPayway;
    @FVBId (R.id.wait_to_get_detail_container_detailed_group_payway)
    private                 RadioGroup          mPayWayGroup;
    @FVBId (R.id.wait_to_get_detail_container_detailed_final_price)
    private                 TextView            mFinlaPrice;
    @FVBId (R.id.wait_to_get_detail_container_detailed_scan)
    @Click
    private                 ImageButton         mScan;
    /**
     * Cached host activity, filled on first use by getDetailView; it stays null while the host is
     * not a WaitToGetDetailViewImpl.
     */
    private                 WaitToGetDetailViewImpl detailView;
    /**
     * The three request codes are distinct, so onActivityResult can tell which launched activity
     * answered: 1 for the scanner, 2 for service type, 3 for pay account.
     */
    private final           int                    REQUESTCODE_SCAN = 0x1;
    private                 int                    REQUESTCODE_SERVICE_TYPE = 0x2;
    private                 int                    REQUESTCODE_PAYACCOUNT = 0x3;
    /**
     * Taken from the detail JSON and passed as the "comcode" extra when the service-type picker is
     * opened.
     */
    private                 String                 mComcode;
    /**
     * Ids returned in the "code" extra of the pay-account and service-type results; they are
     * stored here, while only the display names go into the views.
     */
    private                 String                 mPayAccountId;
    private                 String                 mServiceTypeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_wait_to_get_detailed_info, null);
        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        // The order matters: views must be bound before setInfo fills them. Listeners are attached
        // last, so filling the fields neither reports changes to the host nor fires the payment
        // listener.
        LW.go(this,rootView);
        setInfo();
        initListener();
    }

    private void setInfo() {
        try {
            // optString returns an empty string for a missing key, so absent fields fall through
            // to setText's no-value handling instead of throwing. Only malformed JSON reaches the
            // catch, which leaves the views as the layout defines them.
            String string = getArguments().getString("detail");
            JSONObject jsonObject = new JSONObject(string);
            mComcode = jsonObject.optString("comcode");
            String kuaidicom = jsonObject.optString("kuaidicom");
            setText(mCompany, kuaidicom);
            String servicetype = jsonObject.optString("servicetype");
            setText(mServiceType, servicetype);
            String kuaidinum = jsonObject.optString("kuaidinum");
            setText(mKuaidiNum, kuaidinum);
            //weight 无值时默认0.5
            String weight = jsonObject.optString("weight");
            setText(mWeight, weight, "0.5");
            //valins
            String valins = jsonObject.optString("valins");
            setText(mValins, valins);
            String payment = jsonObject.optString("payment");
            // The radio listener is not registered yet, so setChecked here does not hide any rows,
            // and each branch hides them itself. A payment value matching none of the three
            // constants checks no button and leaves every row visible.
            if (payment.equals(PAYMENT_GET_GIVE)) {
                mGetGive.setChecked(true);
                hideAnim(mItemPayAccount, mItemDepartment, mItemPayway);
            } else if (payment.equals(PAYMENT_NOW_GIVE)) {
                hideAnim(mItemDepartment, mItemPayAccount);
                mNowGive.setChecked(true);
            } else if (payment.equals(PAYMENT_MONTH_GIVE)) {
                mMonthGive.setChecked(true);
                hideAnim(mItemPayway);
            }
            // The display names for pay account and department come from the JSON, but
            // mPayAccountId stays null until the picker returns a result.
            String payAccount = jsonObject.optString("payaccountname");
            setText(mPayAccount, payAccount);
            String department = jsonObject.optString("paycomment");
            setText(mDepartment, department);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mPaymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wait_to_get_detail_container_detailed_getgive:
                        //到付 隐藏 月结帐号  部门  寄付付款方式
                        hideAnim(mItemPayAccount, mItemDepartment, mItemPayway);
                        break;
                    case R.id.wait_to_get_detail_container_detailed_nowgive:
                        //显示 寄付付款方式  隐藏 月结帐号  部门
                        hideAnim(mItemPayAccount, mItemDepartment);
                        showAnim(mItemPayway);
                        break;
                    case R.id.wait_to_get_detail_container_detailed_monthgive:
                        // 显示 月结帐号  部门
                        showAnim(mItemPayAccount, mItemDepartment);
                        hideAnim(mItemPayway);
                        break;
                }
            }
        });

        mWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher forwards only the fact of a change; the host reads the new text
                // back through the getters such as getWeight.
                getDetailView().weightChange();
            }
        });

        mValins.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getDetailView().valinsChanged();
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
                getDetailView().freightChanged();
            }
        });

        mValinsPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getDetailView().valinsPayChanged();
            }
        });

        mServiceType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mServiceType also changes when a service-type result is written in
                // onActivityResult, so that path notifies the host too.
                getDetailView().serviceTypeChanged();
            }
        });

    }

    /**
     * Resolves the host activity lazily on each call until the cast succeeds, then returns the
     * cached value; returns null while the host is not a WaitToGetDetailViewImpl.
     */
    private WaitToGetDetailViewImpl getDetailView() {
        if (detailView == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof WaitToGetDetailViewImpl) {
                detailView = (WaitToGetDetailViewImpl) activity;
            }
        }
        return detailView;
    }

    private void setText(TextView editText, String text) {
        setText(editText, text, null);
    }

    /**
     * Writes text when StringUtils.noValue reports a value. Otherwise it writes defaultText, or
     * leaves the view's current text untouched when defaultText is null. For example, weight ""
     * with default "0.5" shows 0.5, and valins "" keeps whatever the layout shows.
     */
    private void setText(TextView editText, String text, String defaultText) {
        if (!StringUtils.noValue(text)) {
            editText.setText(text);
        } else {
            if (defaultText != null) {
                editText.setText(defaultText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the views tagged @Click reach here, dispatched by view id; other ids
        // fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.wait_to_get_detail_container_detailed_scan:
                Intent intent = new Intent(getActivity(), CaptureActivity2.class);
                startActivityForResult(intent, REQUESTCODE_SCAN);
                break;
            case R.id.wait_to_get_detail_container_detailed_item_service_type:
                Intent serviceTypeIntent = new Intent(getActivity(), ActivityBusinessType.class);
                serviceTypeIntent.putExtra("comcode", mComcode);
                startActivityForResult(serviceTypeIntent, REQUESTCODE_SERVICE_TYPE);
                break;
            case R.id.wait_to_get_detail_container_detailed_item_payaccount:
                // The pay-account picker uses the same activity class as the service-type picker,
                // and its result is told apart only by REQUESTCODE_PAYACCOUNT.
                Intent payAccountIntent = new Intent(getActivity(),ActivityBusinessType.class);
                startActivityForResult(payAccountIntent, REQUESTCODE_PAYACCOUNT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUESTCODE_SCAN && resultCode == Activity.RESULT_OK) {
            // The scanner result carries the scanned string under the "text" extra, and it
            // replaces the kuaidinum field.
            String result = data.getExtras().getString("text");
            mKuaidiNum.setText(result);
        } else if (requestCode == REQUESTCODE_SERVICE_TYPE && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == REQUESTCODE_SERVICE_TYPE) {
            if (data != null && resultCode != Activity.RESULT_CANCELED) {
                String businessType = data.getStringExtra("businessType");
                mServiceTypeId = data.getStringExtra("code");
                mServiceType.setText(businessType);
            }
        } else if(requestCode == REQUESTCODE_PAYACCOUNT){
            // A result with no data or a RESULT_CANCELED code leaves the current pay account and
            // its id unchanged. Otherwise the "businessType" extra becomes the shown name and
            // "code" becomes mPayAccountId.
            if (data != null && resultCode != Activity.RESULT_CANCELED) {
                String businessType = data.getStringExtra("businessType");
                mPayAccountId = data.getStringExtra("code");
                mPayAccount.setText(businessType);
            }
        }
    }

    /**
     * Thin wrappers that pass the host activity and the fixed value 30 to AnimationUtils for each
     * given view, so every row toggle in this class uses the same setting.
     */
    private void hideAnim(View... views) {
        AnimationUtils.hideAnim(getActivity(), 30, views);
    }

    private void showAnim(View... views) {
        AnimationUtils.showAnim(getActivity(), 30, views);
    }

    /**
     * Return the live text of each field as currently shown, including defaults written by setInfo
     * or results written by onActivityResult.
     */
    public String getWeight() {
        return mWeight.getText().toString();
    }

    public String getValins() {
        return mValins.getText().toString();
    }

    public String getServiceType() {
        return mServiceType.getText().toString();
    }

    public String getFreight() {
        return mFreight.getText().toString();
    }

    public String getValinsPay() {
        return mValinsPay.getText().toString();
    }

    /**
     * Takes a Spanned rather than a String so any styling spans in the price text are kept in the
     * view.
     */
    public void setFinlaPrice(Spanned text) {
        mFinlaPrice.setText(text);
    }
}
