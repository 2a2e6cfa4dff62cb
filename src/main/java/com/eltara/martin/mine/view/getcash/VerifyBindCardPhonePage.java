/*
 * Collects the city and mobile number used to bind a bank card, has the server check them, and
 * then opens a verification-code page with the phone number. childCreateThing prefills the card
 * type from the "cardType" extra, and the phone and city from the logged-in data. The city
 * picker's result replaces the city in onActivityResult. This page reports RESULT_OK and finishes
 * only after the code page reports RESULT_OK, so success passes back up the chain of pages.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.util.PhoneCheckUtil;
import com.eltara.widget.dialog.BindBankCardPhoneTipDialog;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 验证绑卡手机页面
 */
public class VerifyBindCardPhonePage extends TitleFragmentActivity {

    @Click()
    @FVBId(R.id.page_verify_bind_bank_phone_item_choose_address)
    private RelativeLayout mItemChooseAddress;

    /**
     * Shows the city with 市 removed. This text is also the address sent to the server, so the page
     * keeps no other record of the chosen city.
     */
    @FVBId(R.id.page_verify_bind_bank_phone_address)
    private TextView mAddress;

    @FVBId(R.id.page_verify_bind_bank_phone_card_type)
    private TextView mCardType;

    @FVBId(R.id.page_verify_bind_bank_phone_phone)
    private EditText mPhone;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_phone_tip)
    private ImageView mTip;

    @Click()
    @FVBId(R.id.page_verify_bind_bank_phone_next)
    private TextView mNext;

    private BindBankCardPhoneTipDialog mBindBankCardPhoneTipDialog;

    /**
     * Must differ from REQUEST_CODE_CHOOSE_AREA (11) so that onActivityResult can tell the
     * picker's result from the code page's.
     */
    public static final int REQUEST_CODE_TO_VALID_CODE = 12;

    private static final int REQUEST_CODE_CHOOSE_AREA = 11;

    /**
     * Assigned only in getBankAndShow, from the list the server returns.
     */
    private ArrayList<BankInfo> mBanks;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_verify_bind_bank_phone_item_choose_address:
                chooseArea();
                break;
            case R.id.page_verify_bind_bank_phone_next:
                checkValue();
                break;
            case R.id.page_verify_bind_bank_phone_tip:
                showTip();
                break;
        }
    }

    private void showTip() {
        // The tip dialog is built once on first use and reused on every later tap.
        if (mBindBankCardPhoneTipDialog == null) {
            mBindBankCardPhoneTipDialog = new BindBankCardPhoneTipDialog(this);
            mBindBankCardPhoneTipDialog.setWidthScale(10f / 11f);
        }

        mBindBankCardPhoneTipDialog.show();
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The city must have a
     * value, then the phone must pass the mobile-number check. Only then is the server asked, and
     * both callbacks hide the progress indicator.
     */
    private void checkValue() {
        final String address = mAddress.getText().toString();
        if (StringUtils.noValue(address)) {
            showToast("请先选择城市");
            return;
        }

        // Final so the anonymous callback can hand it to toNextPage.
        final String phone = mPhone.getText().toString();
        if (!PhoneCheckUtil.isMobilePhoneNumber(phone)) {
            showToast("请输入正确的手机号码");
            return;
        }

        progressShow("正在验证手机号码...");
        CourierHelperApi.verifyBindBankPhone(address, phone, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject decodeResult) {
                progressHide();
                toNextPage(phone);
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("验证手机号码失败，" + msg);
            }
        });
    }

    private void toNextPage(String phone) {
        Intent intent = new Intent(this, VerifyBindBankPhoneValidCodePage.class);
        intent.putExtra("phone", phone);
        // The fixed "bind" source goes to the code page along with the phone, and its result
        // returns under REQUEST_CODE_TO_VALID_CODE.
        intent.putExtra("source", "bind");
        startActivityForResult(intent, REQUEST_CODE_TO_VALID_CODE);
    }

    private void getBankAndShow() {
        String area = mAddress.getText().toString();
        if (StringUtils.noValue(area)) {
            showToast("请先选择城市");
            return;
        }

        // Only the text before the first space of the card-type label is sent, so "A B" sends "A".
        // A label with no space is sent whole.
        String cardType = mCardType.getText().toString().split(" ")[0];
        progressShow("正在获取当地开户行数据...");
        CourierHelperApi.getAllBank(area, cardType, new CourierHelperApi.GetAllBankCallBack() {
            @Override
            public void getAllBankSuc(final ArrayList<BankInfo> banks) {
                progressHide();
                mBanks = banks;
                // Position i of bankNames holds the name of mBanks.get(i).
                String[] bankNames = new String[banks.size()];
                for (int i = 0; i < banks.size(); i++) {
                    bankNames[i] = banks.get(i).name;
                }

                WheelDialogNew dialog = new WheelDialogNew(VerifyBindCardPhonePage.this, bankNames);
                dialog.setDialogTitle("请选择开户行");
                dialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String chosenContent) {

                    }
                });
                dialog.show();
            }

            @Override
            public void getAllBankFail(String msg) {
                progressHide();
                showToast("获取开户行数据失败，" + msg);
            }
        });
    }

    private void chooseArea() {
        Intent intent = new Intent(this, CityWheel.class);
        // CityWheel is told to hide the district level and is given a prompt under key_needUnset.
        intent.putExtra("key_hide_district", true);
        intent.putExtra("key_needUnset", "请选择同城地址");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
    }

    @Override
    protected void childCreateThing() {
        mCardType.setText(getIntent().getStringExtra("cardType"));
        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
        // Puts the cursor after the prefilled number.
        mPhone.setSelection(mPhone.getText().toString().length());

        String currCity = LoginData.getInstance().getMktInfo().getCity();
        if (!StringUtils.noValue(currCity)) {
            // Removes every 市, so a stored "X市" is shown and later sent as "X".
            mAddress.setText(currCity.replace("市", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_AREA && resultCode == RESULT_OK) {
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            // getSpecialCity resolves the name from both province and city. The same 市 removal as
            // the prefilled city is then applied.
            String chosenCity = AddressData.Companion.getSpecialCity(province, city);
            mAddress.setText(chosenCity.replace("市", ""));
        } else if (requestCode == REQUEST_CODE_TO_VALID_CODE && resultCode == RESULT_OK) {
            // Passes success back to the page that started this one and closes this page.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_card_phone;
    }
}
