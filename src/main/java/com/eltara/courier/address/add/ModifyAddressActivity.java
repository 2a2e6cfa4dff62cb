/*
 * Edits or creates one AddressBook entry and hands it back to the caller as an activity result.
 * Intent extras pre-fill the fields and decide which ones stay editable. The area can be picked
 * with the CityWheel screen or copied from the logged-in market info, and xzqName holds that
 * choice for the submit check. The submit click validates the inputs in a fixed order, copies them
 * onto the AddressBook, returns it with the company text, and finishes.
 */
package com.eltara.courier.address.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.base.TitleBaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.StringUtils;

import java.util.UUID;

/**
 * 描述：增加修改寄件人页面
 */
public class ModifyAddressActivity extends TitleBaseFragmentActivity {

    /**
     * Intent extra key, read with a default of true; when false, tapping the area label only shows
     * a toast and the locate button is not wired.
     */
    public static final String EXTRA_CHOOSE_AREA_ABLE = "EXTRA_CHOOSE_AREA_ABLE";

    private EditText et_send_name;
    private EditText et_send_phone, et_send_fixedphone;
    private TextView tv_send_address_area;
    private EditText et_send_address_detail, et_company;
    private TextView tv_generate_order;

    /**
     * Stays true when the activity starts without an intent.
     */
    private boolean mChooseAreaAble = true;
    /**
     * Set by the "onlyMobile" extra; when true, every field except the two phone fields is
     * disabled.
     */
    private boolean onlyModifyMobile = false;
    private boolean showMktAddress = false; // 是否显示揽件地址

    /**
     * Null when creating a new entry; the submit handler then creates one, otherwise it changes
     * this same instance and returns it.
     */
    private AddressBook mAddressBook;
    /**
     * Comma-separated area string that gets saved; the area label shows the same parts separated
     * by spaces.
     */
    private String xzqName;
    private ImageView ivLocation;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        et_send_name = findViewById(R.id.et_send_name);
        et_company = findViewById(R.id.et_company);
        et_send_phone = findViewById(R.id.et_send_phone);
        et_send_fixedphone = findViewById(R.id.et_send_fixedphone);
        et_send_address_detail = findViewById(R.id.et_send_address_detail);
        tv_send_address_area = findViewById(R.id.tv_send_address_area);
        tv_generate_order = findViewById(R.id.tv_generate_order);
        ivLocation = findViewById(R.id.btn_locate1);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The caller reads the result under this same "SEND_ADDRESS" key.
            mAddressBook = mIntent.getParcelableExtra("SEND_ADDRESS");
            String title = mIntent.getStringExtra("title");
            String company = mIntent.getStringExtra("company");
            mChooseAreaAble = mIntent.getBooleanExtra(EXTRA_CHOOSE_AREA_ABLE, true);
            et_company.setText(StringUtils.getString(company));

            headerView.setTitleText(title);
            onlyModifyMobile = mIntent.getBooleanExtra("onlyMobile", false);
            showMktAddress = mIntent.getBooleanExtra("SHOW_MKT_ADDRESS", false);
        }
        if (mAddressBook != null) {
            et_send_name.setText(StringUtils.getString(mAddressBook.getName()));
            // Trims the phone and strips spaces and hyphens before showing it, so "138-0000 0000"
            // is shown as "13800000000".
            et_send_phone.setText(StringUtils.getString(mAddressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", ""));
            xzqName = mAddressBook.getXzqName();
            // Commas become spaces only in the label, so "A,B,C" is shown as "A B C" while xzqName
            // keeps "A,B,C".
            tv_send_address_area.setText(StringUtils.getString(mAddressBook.getXzqName()).replace(",", " "));
            et_send_address_detail.setText(StringUtils.getString(mAddressBook.getAddress()));
            if (et_send_phone.getText().length() > 0) {
                // Puts the cursor after the last digit, and only when there is text.
                et_send_phone.setSelection(et_send_phone.getText().length());
            }
            et_send_fixedphone.setText(mAddressBook.getFixedPhone());
        }
        if (onlyModifyMobile) {
            et_send_name.setEnabled(false);
            et_company.setEnabled(false);
            et_send_address_detail.setEnabled(false);
            tv_send_address_area.setEnabled(false);
            ivLocation.setEnabled(false);

            ivLocation.setVisibility(View.GONE);
        }

        // The locate button is wired only when market addresses are requested and the area may be
        // changed.
        if (showMktAddress && mChooseAreaAble) {
            ivLocation.setVisibility(View.VISIBLE);
            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without market info the click does nothing; with it, the area label uses
                    // spaces, xzqName uses commas and the detail field gets the default address.
                    LoginBean.MktInfoBean mktInfo = LoginData.getInstance().getMktInfo();
                    if (mktInfo != null) {
                        String area = mktInfo.getProvince() + " " +
                                mktInfo.getCity() + " " +
                                mktInfo.getCounty();
                        xzqName = mktInfo.getProvince() + "," + mktInfo.getCity() + "," + mktInfo.getCounty();
                        tv_send_address_area.setText(area);
                        et_send_address_detail.setText(mktInfo.getDefaultAddr());
                    }
                }
            });
        }

        tv_send_address_area.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard before opening the picker; request code 120 must
                        // match the check in onActivityResult.
                        if (mChooseAreaAble) {
                            KeyBoardUtil.hideKeyBord(ModifyAddressActivity.this);
                            startActivityForResult(new Intent(ModifyAddressActivity.this, CityWheel.class), 120);
                        } else {
                            ToastUtils.showLong("省市区不能修改");
                        }
                    }
                }
        );

        tv_generate_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only spaces are removed from the phone here; hyphens typed by the user are kept
                // and then checked by isCellPhone.
                String address = et_send_address_detail.getText().toString().trim();
                String phone = et_send_phone.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                String name = et_send_name.getText().toString().trim();
                String fixedphone = et_send_fixedphone.getText().toString().trim();
                // Each check shows a toast and returns on its first failure, so nothing is saved
                // and the screen stays open.
                if (StringUtils.isEmpty(name)) {
                    ToastExtKt.toast("姓名不能为空");
                    return;
                }
                boolean emptyPhone = StringUtils.isEmpty(phone);
                boolean emptyFixPhone = StringUtils.isEmpty(fixedphone);
                // At least one phone number is required.
                if (emptyPhone && emptyFixPhone) {
                    ToastExtKt.toast("手机号码或固话至少填写一项");
                    return;
                }
                // When only one number is filled, only that one is validated; for example, an
                // empty mobile with fixed line "abc" shows the fixed-line error. When both are
                // filled, both must pass and each has its own message.
                if (emptyPhone || emptyFixPhone) {
                    if (!emptyPhone && !StringUtils.isCellPhone(phone)) {
                        ToastExtKt.toast("请填写正确的11位手机号");
                        return;
                    }
                    if (!emptyFixPhone && !StringUtils.isFixedPhone(fixedphone)) {
                        ToastExtKt.toast("请填写正确的固话号码");
                        return;
                    }
                } else {
                    if (!StringUtils.isCellPhone(phone)) {
                        ToastExtKt.toast("手机号码有误");
                        return;
                    }
                    if (!StringUtils.isFixedPhone(fixedphone)) {
                        ToastExtKt.toast("固话填写有误");
                        return;
                    }
                }
                // The area is checked through xzqName, not the label. It is set from the incoming
                // address book, the city wheel result or the market info.
                if (StringUtils.isEmpty(xzqName)) {
                    ToastExtKt.toast("地区不能为空");
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    ToastExtKt.toast("详细地址不能为空");
                    return;
                }

                // A new entry gets a random UUID as its guid; an existing entry keeps its guid.
                if (mAddressBook == null) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                mAddressBook.setXzqName(xzqName);
                mAddressBook.setAddress(address);
                mAddressBook.setPhone(phone);
                mAddressBook.setFixedPhone(fixedphone);
                mAddressBook.setName(name);

                Intent mIntent = new Intent();
                mIntent.putExtra("SEND_ADDRESS", mAddressBook);
                // The company text is returned untrimmed and is not stored on the AddressBook.
                mIntent.putExtra("company", et_company.getText().toString());
                setResult(RESULT_OK, mIntent);
                finish();
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results, other request codes and a null intent.
        if (requestCode == 120 && resultCode == RESULT_OK && data != null) {
            LandMark mLandMark = (LandMark) data.getSerializableExtra("LandMark");
            // Joins the LandMark's city, xzqName and name with commas, so "X", "Y", "Z" give
            // xzqName "X,Y,Z" and the label "X Y Z".
            xzqName = mLandMark.getCity() + "," + mLandMark.getXzqName() + "," + mLandMark.getName();
            tv_send_address_area.setText(xzqName.replaceAll(",", " "));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public String getTitleStr() {
        // Title text handed to the base class; when the activity has an intent, initViewAndData
        // also sets the header from the "title" extra.
        return "修改收件人信息";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
