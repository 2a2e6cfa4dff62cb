/*
 * Shows the exclusive advisor screen in one of two states: a form for entering a code to add an
 * advisor, or the bound advisor's name with a phone number to call. childCreateThing reads the
 * intent extras and, when the flag extra is true, switches straight to the bound state. A
 * successful add through CourierHelperApi switches the same way. Both paths go through
 * setHasExclusiveAdvisor and set the phone field that callPhone dials, and clicks arrive in
 * onClickNotBack routed by view id.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.SystemIntent;

public class ExclusiveAdvisorPage extends TitleFragmentActivity {


    @FVBId(R.id.page_exclusive_advisor_add)
    @Click
    private TextView mAdd;

    @FVBId(R.id.page_exclusive_advisor_introduce)
    private TextView mIntroduce;

    @FVBId(R.id.page_exclusive_advisor_call)
    @Click
    private TextView mCall;

    @FVBId(R.id.page_exclusive_advisor_text_about_bind)
    private TextView mTextAboutBind;

    @FVBId(R.id.page_exclusive_advisor_text_about_only)
    private TextView mTextAboutOnly;

    @FVBId(R.id.page_exclusive_advisor_text_about_contact)
    private TextView mTextAboutContact;

    @FVBId(R.id.page_exclusive_advisor_input_code)
    private EditText mInputCode;

    private String phone;

    public static final String KEY_IF_HAS_EXCLUSIVE_ADVISOR = "ifHasExclusiveAdvisor";
    public static final String KEY_NAME = "name";
    private boolean ifHasExclusiveAdvisor = false;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_exclusive_advisor_add:
                // The code is sent exactly as typed, with no local check, so empty input still
                // reaches CourierHelperApi.addExclusiveAdvisor.
                String code = mInputCode.getText().toString();
                progressShow("正在添加专属顾问...");
                // Each callback hides the progress dialog first, so the dialog shown above closes
                // on both success and failure.
                CourierHelperApi.addExclusiveAdvisor(code, new CourierHelperApi.AddExclusiveAdvisorCallBack() {
                    @Override
                    public void addExclusiveAdvisorSuc(String name, String phone) {
                        progressHide();
                        showToast("添加成功");
                        // The callback parameter named phone hides the field, so the qualified
                        // this is needed to write the activity's field.
                        ExclusiveAdvisorPage.this.phone = phone;
                        setHasExclusiveAdvisor(name, phone);
                    }

                    @Override
                    public void addFail(String msg) {
                        progressHide();
                        showToast("添加失败，" + msg);
                    }
                });

                break;

            case R.id.page_exclusive_advisor_call:
                // The label shows 未知 when no usable number was supplied, and in that case only a
                // toast appears and no call intent starts.
                if (mCall.getText().toString().equals("未知")) {
                    showToast("无法联系");
                } else {
                    callPhone();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_exclusive_advisor;
    }

    @Override
    protected String getTitleText() {
        return "专属顾问";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void callPhone() {
        SystemIntent.Companion.startCall(this, phone, -1);
    }

    @Override
    protected void childCreateThing() {
        // When the extra is absent this defaults to false, nothing is changed, and the views keep
        // the state the layout gives them.
        ifHasExclusiveAdvisor = getIntent().getBooleanExtra(KEY_IF_HAS_EXCLUSIVE_ADVISOR, false);
        if (ifHasExclusiveAdvisor) {
            String name = getIntent().getStringExtra(KEY_NAME);
            // callPhone dials this field; it is also assigned when an advisor is added on this page.
            phone = getIntent().getStringExtra(KEY_PHONE);
            setHasExclusiveAdvisor(name, phone);
        }
    }

    public static final String KEY_PHONE = "phone";

    /**
     * Switches the page one way, hiding the bind texts, code input and add button and showing the
     * name and number; no method here switches back. Java string concatenation turns a null name
     * into the text null.
     */
    public void setHasExclusiveAdvisor(String name, String phone) {
        mTextAboutBind.setVisibility(View.GONE);
        mTextAboutOnly.setVisibility(View.GONE);
        mInputCode.setVisibility(View.GONE);
        mAdd.setVisibility(View.GONE);
        mIntroduce.setVisibility(View.VISIBLE);
        mIntroduce.setText("我是您的专属顾问：" + name);
        mTextAboutContact.setVisibility(View.VISIBLE);
        mCall.setVisibility(View.VISIBLE);
        mCall.setText(phone);
    }
}
