/*
 * Form screen for editing one AddressBook entry and handing it back to the caller. It fills the
 * fields from an entry passed in the launching intent. Tapping the region view opens a picker
 * screen under request code 120, and onActivityResult turns the picked LandMark into the region
 * text. The submit view validates the fields in a fixed order and returns the updated entry, or a
 * newly created one, with RESULT_OK. The region string xzqName is the shared state: it is set from
 * the incoming entry, replaced by the picker result and required on submit.
 */
package com.eltara.courier.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.courier.db.sqlite.AddressBook;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.TitleBaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.interfaces.DoubleClickListener;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.ToastUtil;

import java.util.UUID;

public class ModifyAddressActivity extends TitleBaseFragmentActivity {
    private EditText et_send_name;
    private EditText et_company;
    private EditText et_send_phone;
    private EditText et_send_fixedphone;
    private EditText et_send_address_detail;
    private TextView tv_send_address_area;
    private TextView tv_generate_order;
    /**
     * Comma-separated region text such as "A,B,C"; commas become spaces only for display, and the
     * comma form is what gets saved.
     */
    private String xzqName;// 区 城市

    /**
     * Read from EXTRA_CHOOSE_AREA_ABLE and true when the extra is absent; when false, tapping the
     * region shows a toast instead of opening the picker.
     */
    private boolean mChooseAreaAble = true;
    /**
     * Entry being edited; if it is still null at submit, a new entry is created instead.
     */
    private AddressBook mAddressBook;

    public static final String EXTRA_CHOOSE_AREA_ABLE = "EXTRA_CHOOSE_AREA_ABLE";
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        et_send_name = (EditText) findViewById(R.id.et_send_name);
        et_company = (EditText) findViewById(R.id.et_company);
        et_send_phone = (EditText) findViewById(R.id.et_send_phone);
        et_send_fixedphone = (EditText) findViewById(R.id.et_send_fixedphone);
        et_send_address_detail = (EditText) findViewById(R.id.et_send_address_detail);
        tv_send_address_area = (TextView) findViewById(R.id.tv_send_address_area);
        tv_generate_order = (TextView) findViewById(R.id.tv_generate_order);
        Intent i = getIntent();
        if (i != null) {
            // The result intent uses the same "SEND_ADDRESS" key, so the caller reads the edited
            // entry back under the key it sent.
            mAddressBook = i.getParcelableExtra("SEND_ADDRESS");
            String title = i.getStringExtra("title");
            String company = i.getStringExtra("company");
            mChooseAreaAble = i.getBooleanExtra(EXTRA_CHOOSE_AREA_ABLE, true);
            et_company.setText(StringUtils.getString(company));
            headerView.setTitleText(title);
        }
        if (null != mAddressBook) {
            et_send_name.setText(StringUtils.getString(mAddressBook.getName()));
            // Spaces and hyphens are stripped for display, so "138-0000 0000" shows as
            // "13800000000"; submit strips spaces again but not hyphens.
            et_send_phone.setText(StringUtils.getString(mAddressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", ""));

            xzqName = mAddressBook.getXzqName();
            tv_send_address_area.setText(StringUtils.getString(mAddressBook.getXzqName()).replace(",", " "));
            et_send_address_detail.setText(StringUtils.getString(mAddressBook.getAddress()));
            if (et_send_phone.getText().length() > 0) {//设置光标在最后
                et_send_phone.setSelection(et_send_phone.getText().length());
            }
            et_send_fixedphone.setText(mAddressBook.getFixedPhone());
        }
        tv_send_address_area.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                if (mChooseAreaAble) {
                    // The keyboard is hidden before the picker opens; the picked value comes back
                    // through onActivityResult with code 120.
                    KeyBoardUtil.hideKeyBord(ModifyAddressActivity.this);
                    Intent intent = new Intent(ModifyAddressActivity.this, CityWheel.class);
                    startActivityForResult(intent, 120);
                } else {
                    ToastUtils.showLong("省市区不能修改");
                }
            }
        });

        tv_generate_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text_send_address_detail = et_send_address_detail.getText().toString().trim();//详细地址
                // Spaces are removed so that input like "138 0000 0000" is checked as eleven
                // digits.
                String text_rec_phone = et_send_phone.getText().toString().trim().replaceAll(" ", "");
                String text_send_name = et_send_name.getText().toString().trim();
                String send_fixedPhone = et_send_fixedphone.getText().toString().trim();
                // Checks run in order: name, at least one phone, the format of each filled phone,
                // region, then detail address. The first failure shows a toast and returns without
                // saving.
                if (StringUtils.isEmpty(text_send_name)) {
                    ToastUtil.show(ContextUtils.getContext(), "姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(text_rec_phone) && StringUtils.isEmpty(send_fixedPhone)) {
                    ToastUtil.show(ContextUtils.getContext(), "手机号码或固话至少填写一项");
                    return;
                }
                // With exactly one phone filled, only that one is format-checked and the empty one
                // is allowed.
                if (StringUtils.isEmpty(text_rec_phone) || StringUtils.isEmpty(send_fixedPhone)) {
                    if (!StringUtils.isEmpty(text_rec_phone) && !StringUtils.isCellPhone(text_rec_phone)) {
                        ToastUtil.show(ContextUtils.getContext(), "请填写正确的11位手机号");
                        return;
                    }
                    if (!StringUtils.isEmpty(send_fixedPhone) && !StringUtils.isFixedPhone(send_fixedPhone)) {
                        ToastUtil.show(ContextUtils.getContext(), "请填写正确的固话号码");
                        return;
                    }
                } else {//同时输入
                    // With both phones filled, both must be valid, and the mobile number is
                    // checked first, so its message wins if both are wrong.
                    if (!StringUtils.isCellPhone(text_rec_phone)) {
                        ToastUtil.show(ContextUtils.getContext(), "手机号码有误");
                        return;
                    } else if (!StringUtils.isFixedPhone(send_fixedPhone)) {
                        ToastUtil.show(ContextUtils.getContext(), "固话填写有误");
                        return;
                    }
                }

                if (StringUtils.isEmpty(xzqName)) {
                    ToastUtil.show(ContextUtils.getContext(), "地区不能为空");
                    return;
                }
                if (StringUtils.isEmpty(text_send_address_detail)) {
                    ToastUtil.show(ContextUtils.getContext(), "详细地址不能为空");
                    return;
                }
                // The guid is assigned only when the entry is created here, so an edited entry
                // keeps its existing guid.
                if (null == mAddressBook) {
                    mAddressBook = new AddressBook();
                    mAddressBook.setGuid(UUID.randomUUID().toString());
                }
                // The same object received from the intent is overwritten, and the region is
                // stored in comma form.
                mAddressBook.setXzqName(xzqName);
                mAddressBook.setAddress(text_send_address_detail);
                mAddressBook.setPhone(text_rec_phone);
                mAddressBook.setFixedPhone(send_fixedPhone);
                mAddressBook.setName(text_send_name);

                Intent intent = new Intent();
                intent.putExtra("SEND_ADDRESS", mAddressBook);
                // Company text is returned as typed, neither trimmed nor validated.
                intent.putExtra("company", et_company.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public String getTitleStr() {
        return "修改收件人信息";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves xzqName and the displayed region unchanged.
        if (120 == requestCode && resultCode == RESULT_OK && null != data) {
            LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
            // Joins city, district and name with commas: "A", "B" and "C" give "A,B,C", which is
            // displayed as "A B C".
            String area = landMark.getCity() + "," + landMark.getXzqName() + "," + landMark.getName();
            xzqName = area;
            tv_send_address_area.setText(xzqName.replaceAll(",", " "));
        }
    }
}
