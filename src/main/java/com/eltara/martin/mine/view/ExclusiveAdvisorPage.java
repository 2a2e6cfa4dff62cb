/*
 * Shows one of two layouts: a form for binding an exclusive advisor by code, or the bound
 * advisor's name with a phone number to call. childCreateThing reads the launch intent and
 * switches to the advisor layout when the flag extra is true. Otherwise, the add button sends the
 * typed code through CourierHelperApi.addExclusiveAdvisor, and a successful reply stores the phone
 * and switches the layout the same way. The call button dials the stored phone unless the call
 * label still holds the 未知 placeholder.
 */
package com.eltara.martin.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.util.SystemIntent;

/**
 * @包名 com.eltara.martin.mine.view
 * @描述 专属顾问
 */
public class ExclusiveAdvisorPage extends TitleFragmentActivity {

    /**
     * Extras keys read in childCreateThing, so a caller opening an already bound page puts the
     * name, phone and flag under these keys.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_IF_HAS_EXCLUSIVE_ADVISOR = "ifHasExclusiveAdvisor";

    @FVBId(R.id.page_exclusive_advisor_text_about_bind)
    private TextView mTextAboutBind;
    @FVBId(R.id.page_exclusive_advisor_text_about_only)
    private TextView mTextAboutOnly;
    @FVBId(R.id.page_exclusive_advisor_introduce)
    private TextView mIntroduce;
    @FVBId(R.id.page_exclusive_advisor_input_code)
    private EditText mInputCode;
    @Click
    @FVBId(R.id.page_exclusive_advisor_add)
    private TextView mAdd;//绑定

    @FVBId(R.id.page_exclusive_advisor_text_about_contact)
    private TextView mTextAboutContact;
    @Click
    @FVBId(R.id.page_exclusive_advisor_call)
    private TextView mCall;

    /**
     * Number dialed by callPhone, set either from the launch intent or from the bind callback; it
     * stays null until one of those runs.
     */
    private String phone;
    /**
     * Set only from the launch intent; a successful bind changes the layout but does not update
     * this flag.
     */
    private boolean ifHasExclusiveAdvisor = false;//是否绑定了专属顾问


    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_exclusive_advisor_add:
                // The raw field text is passed as the code, with no trimming and no empty check,
                // so an empty field is still sent.
                String trim = mInputCode.getText().toString();
                // Both callbacks below call progressHide, so the progress dialog closes on success
                // and on failure alike.
                progressShow("正在添加专属顾问...");
                CourierHelperApi.addExclusiveAdvisor(trim, new CourierHelperApi.AddExclusiveAdvisorCallBack() {
                    @Override
                    public void addExclusiveAdvisorSuc(String bandMobileName, String phoneNum) {
                        progressHide();
                        showToast("添加成功");
                        // The second argument is the advisor's phone: shown as mCall's text and
                        // kept in the phone field that callPhone dials.
                        phone = phoneNum;
                        setHasExclusiveAdvisor(bandMobileName, phoneNum);
                    }

                    @Override
                    public void addFail(String cause) {
                        progressHide();
                        showToast("添加失败，" + cause);
                    }
                });
                break;
            case R.id.page_exclusive_advisor_call:
                // Checks the displayed label rather than the phone field, so it sees the text
                // written by setHasExclusiveAdvisor.
                if (mCall.getText().toString().equals("未知")) {
                    showToast("无法联系");
                    return;
                }
                callPhone();
                break;
        }
    }

    public void callPhone() {
        SystemIntent.Companion.startCall(this, phone, -1);
    }

    @Override
    protected void childCreateThing() {
        // Defaults to false when the extra is missing, which leaves the bind form from the layout
        // XML in place.
        ifHasExclusiveAdvisor = getIntent().getBooleanExtra(KEY_IF_HAS_EXCLUSIVE_ADVISOR, false);
        if (ifHasExclusiveAdvisor) {
            phone = getIntent().getStringExtra(KEY_PHONE);
            setHasExclusiveAdvisor(getIntent().getStringExtra(KEY_NAME), phone);
        }
    }

    /**
     * The first argument is the display name despite its parameter name; four bind controls are
     * hidden, and the intro and call rows are shown.
     */
    public void setHasExclusiveAdvisor(String phoneName, String phone) {
        mTextAboutBind.setVisibility(View.GONE);
        mTextAboutOnly.setVisibility(View.GONE);
        mInputCode.setVisibility(View.GONE);
        mAdd.setVisibility(View.GONE);

        mIntroduce.setVisibility(View.VISIBLE);
        mIntroduce.setText("我是您的专属顾问：" + phoneName);

        mTextAboutContact.setVisibility(View.VISIBLE);
        mCall.setVisibility(View.VISIBLE);
        // This label text is what onClickNotBack compares against the placeholder before dialing.
        mCall.setText(phone);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_exclusive_advisor;
    }

    @Override
    protected String getTitleText() {
        return "专属顾问";
    }
}
