/*
 * Shows a sender and a receiver contact form, prefilled from a recognition result or from address
 * books passed in, and lets the user edit, swap and then forward both sides. initViewAndData fills
 * mSendAddressBook and mRecAddressBook from the intent and pushes them into the views. After that
 * the text fields are the working copy, and the validating getters or the update methods copy them
 * back into the books before anything leaves the screen. Click handlers and onResume run through
 * AndroidAopJoinPoint objects built on first use, which call back into the matching public final
 * methods through the small InvokeMethod classes. The two area pickers return through
 * onActivityResult with request codes 120 and 121.
 */
package com.eltara.courier.pic2order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleBaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.market.MarketMainActivity;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.receive.order.BatchPlaceOrderActivity;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.StringUtils;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerateOrderActivity extends TitleBaseFragmentActivity {
    /**
     * A single space. It joins the city, district and place name picked in onActivityResult, and
     * it is the regex stripped from mobile numbers, so "138 0013 8000" is read as "13800138000".
     */
    public static final String STRING_SPLIT = " ";
    private EditText et_send_name;
    private EditText et_send_phone;
    private EditText et_send_fixedphone;
    private TextView tv_send_address_area;
    private EditText et_send_address_detail;

    private EditText et_rec_name;
    private EditText et_rec_phone;
    private EditText et_rec_fixedphone;
    private TextView tv_rec_address_area;
    private EditText et_rec_address_detail;
    /**
     * The two sides being edited. Each stays null until the intent fills it or an update or
     * validation method creates it, and it is replaced whole on a swap.
     */
    private AddressBook mSendAddressBook;
    private AddressBook mRecAddressBook;
    /**
     * Holds one side during rightClick while the other is overwritten; nothing else reads it.
     */
    private AddressBook mTempAddressBook;
    JSONArray data = null;
    /**
     * Value of the "to" extra. Only the exact string "BatchPlaceOrderActivity" changes where the
     * order button leads.
     */
    private String toActivity;
    /**
     * One join point each for the three click lambdas and for onResume. Each is created on first
     * use under synchronized(this), and volatile lets a thread that skips the lock see a fully
     * built point.
     */
    private volatile AndroidAopJoinPoint lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOPField;
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // The right header icon fires rightClick, which swaps sender and receiver.
        headerView.setImageRight(R.drawable.ico_updown);
        et_send_name = findViewById(R.id.et_send_name);
        et_send_phone = findViewById(R.id.et_send_phone);
        et_send_fixedphone = findViewById(R.id.et_send_fixedphone);
        et_send_address_detail = findViewById(R.id.et_send_address_detail);

        et_rec_name = findViewById(R.id.et_rec_name);
        et_rec_phone = findViewById(R.id.et_rec_phone);
        et_rec_fixedphone = findViewById(R.id.et_rec_fixedphone);
        et_rec_address_detail = findViewById(R.id.et_rec_address_detail);

        et_send_name = findViewById(R.id.et_send_name);

        tv_send_address_area = findViewById(R.id.tv_send_address_area);
        tv_rec_address_area = findViewById(R.id.tv_rec_address_area);
        TextView tv_generate_order = (TextView) findViewById(R.id.tv_generate_order);
        if (getIntent() != null) {
            toActivity = getIntent().getStringExtra("to");
            // A "result" extra holding a JSON array takes priority. The parcelable SEND_ADDRESS
            // and REC_ADDRESS extras are read only when it is absent.
            if (getIntent().hasExtra("result")) {
                String result = getIntent().getStringExtra("result");
                try {
                    data = new JSONArray(result);
                    List<AddressBook> addressBooks = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.optJSONObject(i);
                        AddressBook addressBook = parseJson2AddressBook(jsonObject);
                        addressBooks.add(addressBook);
                    }
                    // One entry is taken as the receiver and gets a blank sender; two entries are
                    // sender then receiver. Any other count, zero included, leaves both books null
                    // and the form empty.
                    if (addressBooks.size() == 1) {
                        mSendAddressBook = new AddressBook();
                        mRecAddressBook = addressBooks.get(0);
                    } else if (addressBooks.size() == 2) {
                        mSendAddressBook = addressBooks.get(0);
                        mRecAddressBook = addressBooks.get(1);
                    }
                    if (mSendAddressBook != null) {
                        setSendInfo(mSendAddressBook);
                    }

                    if (mRecAddressBook != null) {
                        setRecInfo(mRecAddressBook);
                    }
                } catch (JSONException e) {
                    // A malformed array fails in the JSONArray constructor before either book is
                    // assigned, so it is only logged and the form opens empty.
                    e.printStackTrace();
                }

            } else {
                if (getIntent().hasExtra("SEND_ADDRESS")) {
                    mSendAddressBook = getIntent().getParcelableExtra("SEND_ADDRESS");
                }

                if (getIntent().hasExtra("REC_ADDRESS")) {
                    mRecAddressBook = getIntent().getParcelableExtra("REC_ADDRESS");
                }

                if (mSendAddressBook != null) {
                    setSendInfo(mSendAddressBook);
                }

                if (mRecAddressBook != null) {
                    setRecInfo(mRecAddressBook);
                }
            }
        }

        // 点击事件经 AOP 切面分发后再执行实际逻辑
        tv_generate_order.setOnClickListener(v -> {
            try {
                // Double-checked creation: the outer null test avoids locking on later clicks, and
                // the inner one stops two threads from both building the point. The point records
                // the real method name, the target method's name and this instance.
                if (lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_GenerateOrderActivity$Invoke3da751a5ddcc2eb71efff0623d18243c",
                                    GenerateOrderActivity.class, "lambda$initViewAndData$0",
                                    "lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOP", true,
                                    this);
                            // Ties this join point to the com.eltara.aop.MatchOnClick cut. The
                            // argument classes, parameter names and return type describe the
                            // single View parameter of the target method.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            // The helper whose invoke casts back to this activity and calls the
                            // order-button method.
                            point.setInvokeMethod(new GenerateOrderActivity$Invoke3da751a5ddcc2eb71efff0623d18243c(),
                                    false);
                            lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOPField = point;
                        }
                    }
                }
                // Runs the click through the join point with the clicked view as its only
                // argument. The order logic itself sits in the _lambda$initViewAndData$0 method.
                lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                // Any throwable, checked or not, is rethrown unchanged through rethrow$, because a
                // click listener can declare none.
                throw rethrow$(undeclared$);
            }
        });

        // 寄件人地区
        tv_send_address_area.setOnClickListener(v -> {
            try {
                // Same lazy setup as the order button, but bound to the sender-area helper and its
                // target method.
                if (lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_GenerateOrderActivity$Invoke140ab10d3c28b5c5a0ee4f354c1b230d",
                                    GenerateOrderActivity.class, "lambda$initViewAndData$1",
                                    "lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new GenerateOrderActivity$Invoke140ab10d3c28b5c5a0ee4f354c1b230d(),
                                    false);
                            lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOPField = point;
                        }
                    }
                }
                // Passes the clicked view on to the sender-area picker method.
                lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // 收件人地区
        tv_rec_address_area.setOnClickListener(v -> {
            try {
                // Same lazy setup, bound to the receiver-area helper and its target method.
                if (lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_GenerateOrderActivity$Invokec85dfdc7a1a7c685cc610f387d194df6",
                                    GenerateOrderActivity.class, "lambda$initViewAndData$2",
                                    "lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOP", true,
                                    this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new GenerateOrderActivity$Invokec85dfdc7a1a7c685cc610f387d194df6(),
                                    false);
                            lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    /**
     * Builds one book from one recognition entry and gives it a fresh random guid. The keys name,
     * nmobile, nfixphone and address fill name, mobile, fixed phone and detail address, and the
     * area starts empty. Missing keys come back as empty strings from optString.
     */
    private AddressBook parseJson2AddressBook(JSONObject jsonObject) {
        AddressBook addressBook = new AddressBook();
        addressBook.setGuid(UUID.randomUUID().toString());

        String name = jsonObject.optString("name");
        String phone = jsonObject.optString("nmobile");
        String fixedPhone = jsonObject.optString("nfixphone");
        String detailAddress = jsonObject.optString("address");

        addressBook.setName(name);
        addressBook.setPhone(phone);
        addressBook.setFixedPhone(fixedPhone);
        addressBook.setXzqName("");
        addressBook.setAddress(detailAddress);

        JSONObject areaInfo = jsonObject.optJSONObject("areainfo");
        // When an areainfo object exists, its fullName becomes the area and its subarea replaces
        // the detail address, so the top-level address is dropped.
        if (areaInfo != null) {
            String fullname = areaInfo.optString("fullName");
            String subarea = areaInfo.optString("subarea");

            addressBook.setXzqName(fullname);
            addressBook.setAddress(subarea);
        }
        return addressBook;
    }

    /**
     * Copies a book into the receiver fields. Commas in the area become spaces, so "A,B,C" shows
     * as "A B C", the same space-separated form the area picker writes.
     */
    private void setRecInfo(AddressBook mRecAddressBook) {
        et_rec_name.setText(mRecAddressBook.getName());
        et_rec_phone.setText(StringUtils.getString(mRecAddressBook.getPhone()));
        et_rec_fixedphone.setText(StringUtils.getString(mRecAddressBook.getFixedPhone()));
        tv_rec_address_area.setText(StringUtils.getString(mRecAddressBook.getXzqName()).replaceAll(",", " "));
        et_rec_address_detail.setText(mRecAddressBook.getAddress());
    }

    /**
     * Sender twin of setRecInfo, writing into the sender fields.
     */
    private void setSendInfo(AddressBook mSendAddressBook) {
        et_send_name.setText(mSendAddressBook.getName());
        et_send_phone.setText(StringUtils.getString(mSendAddressBook.getPhone()));
        et_send_fixedphone.setText(StringUtils.getString(mSendAddressBook.getFixedPhone()));
        tv_send_address_area.setText(StringUtils.getString(mSendAddressBook.getXzqName()).replaceAll(",", " "));
        et_send_address_detail.setText(mSendAddressBook.getAddress());
    }

    private void parseAddress(String address, HttpCallback callback) {
        if (StringUtils.isEmpty(address)) {
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "xzq");
        httpParams.put("addr", String.valueOf(address));
        RxVolleyHttpHelper.easyPost(httpParams, callback);
    }

    /**
     * Saves the current field contents into both books without validation and returns them with
     * RESULT_OK. Both extras are always present, because the update methods create a book when one
     * is null.
     */
    @Override
    public void leftClick() {
        updateSendAddresss();
        updateRecAddress();
        Intent data = new Intent();
        if (mSendAddressBook != null) {
            data.putExtra("SEND_ADDRESS", mSendAddressBook);
        }

        if (mRecAddressBook != null) {
            data.putExtra("REC_ADDRESS", mRecAddressBook);
        }

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Swaps the two sides. Each branch first copies the visible fields into the books it moves, so
     * unsaved edits travel with the swap; the books move through clone(), and a failing clone is
     * only logged.
     */
    @Override
    public void rightClick() {

        if (mSendAddressBook != null && mRecAddressBook != null) {
            // 对调寄件人与收件人
            try {
                updateSendAddresss();
                updateRecAddress();
                mTempAddressBook = mSendAddressBook.clone();
                mSendAddressBook = mRecAddressBook.clone();
                mRecAddressBook = mTempAddressBook.clone();
                // Refills the fields from the swapped books, which already hold the current edits.
                setSendInfo(mSendAddressBook);
                setRecInfo(mRecAddressBook);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            // Reached when at least one book is null; if both are null, neither branch runs and
            // nothing changes. Here only the sender exists: it moves to the receiver side, and the
            // sender becomes a blank book without a guid.
            if (mSendAddressBook != null) {
                try {
                    updateSendAddresss();
                    mTempAddressBook = mSendAddressBook.clone();

                    mSendAddressBook = new AddressBook();
                    mRecAddressBook = mTempAddressBook.clone();
                    setSendInfo(mSendAddressBook);
                    setRecInfo(mRecAddressBook);

                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else if (mRecAddressBook != null) {
                // Mirror case: the receiver moves to the sender side, and a blank book takes its
                // place.
                try {
                    updateRecAddress();
                    mTempAddressBook = mRecAddressBook.clone();
                    mRecAddressBook = new AddressBook();

                    mSendAddressBook = mTempAddressBook.clone();
                    setSendInfo(mSendAddressBook);
                    setRecInfo(mRecAddressBook);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Order-button logic, reached from the click listener through the join point and its helper
     * class. getSendAddress runs first, and getRecAddress runs only if the sender passes; each
     * writes valid fields into its book, so the books sent on are current. When both pass and
     * toActivity is "BatchPlaceOrderActivity", BatchPlaceOrderActivity opens. Otherwise the
     * else-if validates both sides again and opens MarketMainActivity if they pass.
     */
    @AopKeep
    public final void _lambda$initViewAndData$0$$7781910955393f26caf7b16977332969$$AndroidAOP(View v) {
        if (getSendAddress() && getRecAddress() &&
                "BatchPlaceOrderActivity".equals(toActivity)) {
            Intent intent = new Intent(GenerateOrderActivity.this, BatchPlaceOrderActivity.class);
            intent.putExtra("SEND_ADDRESS", mSendAddressBook);
            intent.putExtra("REC_ADDRESS", mRecAddressBook);
            startActivity(intent);
        } else if (getSendAddress() && getRecAddress()) {
            Intent nextIntent = new Intent(GenerateOrderActivity.this, MarketMainActivity.class);
            nextIntent.putExtra("SEND_ADDRESS", mSendAddressBook);
            nextIntent.putExtra("REC_ADDRESS", mRecAddressBook);
            startActivity(nextIntent);
        }
    }

    /**
     * Sender-area click: hides the keyboard and opens CityWheel with request code 120, which
     * onActivityResult maps to the sender area.
     */
    @AopKeep
    public final void _lambda$initViewAndData$1$$7781910955393f26caf7b16977332969$$AndroidAOP(View v) {
        KeyBoardUtil.hideKeyBord(GenerateOrderActivity.this);
        Intent intent = new Intent(GenerateOrderActivity.this, CityWheel.class);
        startActivityForResult(intent, 120);

    }

    /**
     * Receiver-area click: same as the sender side, but with request code 121.
     */
    @AopKeep
    public final void _lambda$initViewAndData$2$$7781910955393f26caf7b16977332969$$AndroidAOP(View v) {
        KeyBoardUtil.hideKeyBord(GenerateOrderActivity.this);
        Intent intent = new Intent(GenerateOrderActivity.this, CityWheel.class);
        startActivityForResult(intent, 121);
    }

    /**
     * Back acts like the header's left button, so the caller gets the edited books back.
     */
    @Override
    public void onBackPressed() {
        leftClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 120 or 121 changes anything, and then only the area
        // TextView. The book picks the new area up when the fields are next read back. For
        // example, city "X", district "Y" and name "Z" show as "X Y Z".
        if (requestCode == 120 && resultCode == RESULT_OK) {
            if (data != null) {
                Serializable serializableExtra = data.getSerializableExtra("LandMark");
                LandMark landMark = (LandMark) serializableExtra;
                String areaText = landMark.getCity() + STRING_SPLIT + landMark.getXzqName() + STRING_SPLIT + landMark.getName();
                tv_send_address_area.setText(areaText);
            }
        } else if (requestCode == 121 && resultCode == RESULT_OK) {
            if (data != null) {
                Serializable serializableExtra = data.getSerializableExtra("LandMark");
                LandMark landMark = (LandMark) serializableExtra;
                String areaText = landMark.getCity() + STRING_SPLIT + landMark.getXzqName() + STRING_SPLIT + landMark.getName();
                tv_rec_address_area.setText(areaText);
            }
        }
    }


    // 判断寄件人信息是否填完整
    protected boolean getSendAddress() {
        // Validates the sender fields and, on success, writes them into mSendAddressBook. A sender
        // left entirely empty counts as valid and swaps in a blank book without a guid.
        String sendName = et_send_name.getText().toString().trim();
        // 去除空格，空格让用户去输入
        String sendPhone = et_send_phone.getText().toString().trim().replaceAll(STRING_SPLIT, "");
        // The fixed phone is only trimmed; inner spaces stay and reach isFixedPhone as typed.
        String sendFixedPhone = et_send_fixedphone.getText().toString().trim();
        String sendAddressArea = tv_send_address_area.getText().toString().trim();
        String sendAddressDetail = et_send_address_detail.getText().toString().trim();

        if (StringUtils.isEmpty(sendName)
                && StringUtils.isEmpty(sendPhone)
                && StringUtils.isEmpty(sendFixedPhone)
                && StringUtils.isEmpty(sendAddressArea)
                && StringUtils.isEmpty(sendAddressDetail)) {
            mSendAddressBook = new AddressBook();
            return true;
        } else {
            // Checks stop at the first failure and show a single toast. The order is name, then
            // phones, then area, then detail address.
            if (StringUtils.isEmpty(sendName)) {
                ToastExtKt.toast("寄件人姓名不能为空");
                return false;
            }
            // If only one phone is given, only that one is format-checked; if both are given, both
            // must pass. For example, mobile "13800138000" with an empty fixed phone skips the
            // fixed-phone check.
            boolean isSendPhoneEmpty = StringUtils.isEmpty(sendPhone);
            boolean isSendFixedPhoneEmpty = StringUtils.isEmpty(sendFixedPhone);
            if (isSendPhoneEmpty && isSendFixedPhoneEmpty) {
                ToastExtKt.toast("寄件人手机号码或固话至少填写一项");
                return false;
            } else if (isSendPhoneEmpty || isSendFixedPhoneEmpty) {
                if (!isSendPhoneEmpty && !StringUtils.isCellPhone(sendPhone)) {
                    ToastExtKt.toast("请填写寄件人正确的11位手机号");
                    return false;
                }
                if (!isSendFixedPhoneEmpty && !StringUtils.isFixedPhone(sendFixedPhone)) {
                    ToastExtKt.toast("请填写寄件人正确的固话号码");
                    return false;
                }
            } else {
                if (!StringUtils.isCellPhone(sendPhone)) {
                    ToastExtKt.toast("寄件人手机号码有误");
                    return false;
                }

                if (!StringUtils.isFixedPhone(sendFixedPhone)) {
                    ToastExtKt.toast("寄件人固话填写有误");
                    return false;
                }
            }
            if (StringUtils.isEmpty(sendAddressArea)) {
                ToastExtKt.toast("寄件人地区不能为空");
                return false;
            }

            if (StringUtils.isEmpty(sendAddressDetail)) {
                ToastExtKt.toast("寄件人详细地址不能为空");
                return false;
            }
        }
        // A null book gets a fresh random guid. An existing book keeps its guid, and only its five
        // fields are overwritten.
        if (mSendAddressBook == null) {
            mSendAddressBook = new AddressBook();
            mSendAddressBook.setGuid(UUID.randomUUID().toString());
        }

        mSendAddressBook.setXzqName(sendAddressArea);
        mSendAddressBook.setAddress(sendAddressDetail);
        mSendAddressBook.setPhone(sendPhone);
        mSendAddressBook.setFixedPhone(sendFixedPhone);
        mSendAddressBook.setName(sendName);
        return true;
    }


    /**
     * Receiver twin of getSendAddress, writing into mRecAddressBook. It has the same order of
     * checks, the same blank-book case and the same guid handling.
     */
    protected boolean getRecAddress() {
        String recName = et_rec_name.getText().toString().trim();
        // 去除空格，空格留给用户去输入
        String recPhone = et_rec_phone.getText().toString().trim().replaceAll(STRING_SPLIT, "");
        String recFixedPhone = et_rec_fixedphone.getText().toString().trim();
        String recAddressArea = tv_rec_address_area.getText().toString().trim();
        String recAddressDetail = et_rec_address_detail.getText().toString().trim();

        if (StringUtils.isEmpty(recName)
                && StringUtils.isEmpty(recPhone)
                && StringUtils.isEmpty(recFixedPhone)
                && StringUtils.isEmpty(recAddressArea)
                && StringUtils.isEmpty(recAddressDetail)) {
            mRecAddressBook = new AddressBook();
            return true;
        } else {
            if (StringUtils.isEmpty(recName)) {
                ToastExtKt.toast("收件人姓名不能为空");
                return false;
            }

            boolean isRecPhoneEmpty = StringUtils.isEmpty(recPhone);
            boolean isRecFixedPhoneEmpty = StringUtils.isEmpty(recFixedPhone);
            if (isRecPhoneEmpty && isRecFixedPhoneEmpty) {
                ToastExtKt.toast("收件人手机号码或固话至少填写一项");
                return false;
            } else if (isRecPhoneEmpty || isRecFixedPhoneEmpty) {
                if (!isRecPhoneEmpty && !StringUtils.isCellPhone(recPhone)) {
                    ToastExtKt.toast("请填写收件人正确的11位手机号");
                    return false;
                }

                if (!isRecFixedPhoneEmpty && !StringUtils.isFixedPhone(recFixedPhone)) {
                    ToastExtKt.toast("请填写收件人正确的固话号码");
                    return false;
                }
            } else {
                if (!StringUtils.isCellPhone(recPhone)) {
                    ToastExtKt.toast("收件人手机号码有误");
                    return false;
                }

                if (!StringUtils.isFixedPhone(recFixedPhone)) {
                    ToastExtKt.toast("收件人固话填写有误");
                    return false;
                }
            }

            if (StringUtils.isEmpty(recAddressArea)) {
                ToastExtKt.toast("收件人地区不能为空");
                return false;
            }

            if (StringUtils.isEmpty(recAddressDetail)) {
                ToastExtKt.toast("收件人详细地址不能为空");
                return false;
            }
        }

        if (mRecAddressBook == null) {
            mRecAddressBook = new AddressBook();
            mRecAddressBook.setGuid(UUID.randomUUID().toString());
        }
        mRecAddressBook.setXzqName(recAddressArea);
        mRecAddressBook.setAddress(recAddressDetail);
        mRecAddressBook.setPhone(recPhone);
        mRecAddressBook.setFixedPhone(recFixedPhone);
        mRecAddressBook.setName(recName);
        return true;
    }

    /**
     * Copies the sender fields into mSendAddressBook with the same trimming and space stripping as
     * getSendAddress, but without any checks. It creates the book with a new guid if needed, so
     * incomplete edits are kept on back and on swap.
     */
    private void updateSendAddresss() {
        String sendName = et_send_name.getText().toString().trim();
        // 去除空格，空格让用户去输入
        String sendPhone = et_send_phone.getText().toString().trim().replaceAll(STRING_SPLIT, "");
        String sendFixedPhone = et_send_fixedphone.getText().toString().trim();
        String sendAddressArea = tv_send_address_area.getText().toString().trim();
        String sendAddressDetail = et_send_address_detail.getText().toString().trim();

        if (mSendAddressBook == null) {
            mSendAddressBook = new AddressBook();
            mSendAddressBook.setGuid(UUID.randomUUID().toString());
        }

        mSendAddressBook.setXzqName(sendAddressArea);
        mSendAddressBook.setAddress(sendAddressDetail);
        mSendAddressBook.setPhone(sendPhone);
        mSendAddressBook.setFixedPhone(sendFixedPhone);
        mSendAddressBook.setName(sendName);
    }

    /**
     * Receiver twin of updateSendAddresss, writing into mRecAddressBook.
     */
    private void updateRecAddress() {
        String recName = et_rec_name.getText().toString().trim();
        // 去除空格，空格留给用户去输入
        String recPhone = et_rec_phone.getText().toString().trim().replaceAll(STRING_SPLIT, "");
        String recFixedPhone = et_rec_fixedphone.getText().toString().trim();
        String recAddressArea = tv_rec_address_area.getText().toString().trim();
        String recAddressDetail = et_rec_address_detail.getText().toString().trim();

        if (mRecAddressBook == null) {
            mRecAddressBook = new AddressBook();
            mRecAddressBook.setGuid(UUID.randomUUID().toString());
        }
        mRecAddressBook.setXzqName(recAddressArea);
        mRecAddressBook.setAddress(recAddressDetail);
        mRecAddressBook.setPhone(recPhone);
        mRecAddressBook.setFixedPhone(recFixedPhone);
        mRecAddressBook.setName(recName);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recognition_result;
    }

    @Override
    public String getTitleStr() {
        return "识别结果";
    }

    /**
     * Routes onResume through a join point tied to the com.eltara.aop.MatchActLifecycle cut. Its
     * helper calls the onResume$$...$$AndroidAOP method, which holds the super.onResume() call.
     * There are no arguments, so joinPointExecute gets null.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_pic2order_GenerateOrderActivity$Invokec5bf7af26ea7f4a606c5b366029ff7f5",
                                GenerateOrderActivity.class, "onResume",
                                "onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GenerateOrderActivity$Invokec5bf7af26ea7f4a606c5b366029ff7f5(), false);
                        onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Target of the lifecycle join point. The super.onResume() call is made only here.
     */
    @AopKeep
    public final void onResume$$33bc76a190e9c84a5a21d3247ca50b79$$AndroidAOP() {
        super.onResume();
    }

    // 不声明受检异常直接重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

}
