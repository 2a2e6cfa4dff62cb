/*
 * An activity page that sends an SMS code to a phone number passed in the intent. It then submits
 * that code to bind a new bank card or, when the source extra is unbind, to unbind the card whose
 * id is also passed. Opening the page sends a code straight away. A successful send sets
 * alreadySend, saves a session value from the response and starts a 60-second countdown that
 * blocks resending. The next button requires a sent code and a 4-character entry, then calls the
 * bind or unbind check; on success it flags the card list for refresh, posts PayWayChangeEvent and
 * finishes with RESULT_OK.
 */
package com.eltara.martin.mine.view.getcash;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// 绑定和解绑成功之后，会返回 RESULT_OK 回去，所以所有想知道绑定或解绑的地方之需要判断结果 是否为 RESULT_OK 就行了
public class VerifyBindBankPhoneValidCodePage extends TitleFragmentActivity{

    private static final int COUNT_DOWN_MAX = 60;

    public static final String KEY_PHONE   = "phone";
    public static final String KEY_SOURCE  = "source";
    // 对源的值，绑定是 bind，解绑时是 unbind
    public static final String SOURCE_BIND   = "bind";
    public static final String SOURCE_UNBIND = "unbind";
    public static final String KEY_CARD_ID = "cardID";

    @FVBId(R.id.page_verify_bind_bank_phone_valid_code_tip_with_phone)
    private TextView mTipWithPhone;

    @FVBId(R.id.page_verify_bind_bank_phone_valid_code_valid_code)
    private EditText mValidCode;

    @Click
    @FVBId(R.id.page_verify_bind_bank_phone_valid_code_get_valid_code)
    private TextView mGetValidCode;

    @Click
    @FVBId(R.id.page_verify_bind_bank_phone_valid_code_next)
    private TextView mNext;

    private String phone;
    /**
     * Overwritten in childCreateThing by the intent extra.
     */
    private String source = SOURCE_BIND;
    // 解绑的时候用上，当前要解绑的银行卡的 id
    private String cardId;
    /**
     * False while the countdown runs, so taps on the get-code button only show a wait toast.
     */
    private boolean canGetValidCode = true;
    /**
     * Set only by a successful send; checkValue refuses to submit until then.
     */
    private boolean alreadySend;

    private Handler handler = new Handler();
    private int count = COUNT_DOWN_MAX;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_phone_valid_code;
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_verify_bind_bank_phone_valid_code_get_valid_code:
                if (canGetValidCode) {
                    getValidCode();
                } else {
                    showToast("请等待");
                }
                break;
            case R.id.page_verify_bind_bank_phone_valid_code_next:
                checkValue();
                break;
        }
    }

    private void checkValue() {
        if (!alreadySend) {
            showToast("请先发送验证码");
            return;
        }

        final String validCode = mValidCode.getText().toString();
        // Only the length is checked; the code must be exactly 4 characters.
        if (StringUtils.noValue(validCode) || validCode.length() != 4) {
            showToast("请输入正确的验证码");
            return;
        }

        if (isFromBind()) {
            progressShow("正在绑定银行卡...");
            CourierHelperApi.checkBindBankPhoneValidCode(phone, validCode, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject data) {
                    progressHide();
                    // 绑定成功后需要刷新绑定银行卡列表
                    MyBindBankCardListPage.needRefreshData = true;
                    EventBus.getDefault().post(new PayWayChangeEvent());
                    setResult(RESULT_OK);
                    showToast("绑定成功");
                    finish();
                }

                @Override
                public void notSuc(String msg) {
                    progressHide();
                    showToast("绑定失败，" + msg);
                }
            });
        } else {
            progressShow("正在解绑银行卡...");
            // cardId is read from the intent only on the unbind path, so only this call uses it.
            CourierHelperApi.checkUnBindBankPhoneValidCode(phone, validCode,
                    cardId, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject data) {
                    setResult(RESULT_OK);
                    progressHide();
                    // 解绑成功需要刷新列表
                    MyBindBankCardListPage.needRefreshData = true;
                    EventBus.getDefault().post(new PayWayChangeEvent());
                    showToast("解绑成功");
                    finish();
                }

                @Override
                public void notSuc(String msg) {
                    progressHide();
                    showToast("解绑失败，" + msg);
                }
            });
        }
    }

    private void getValidCode() {
        progressShow("正在发送验证码...");
        if (isFromBind()) {
            CourierHelperApi.getBindBankCardValidCode(phone, sendValidCodeCallBack);
        } else {
            CourierHelperApi.getUnBindBankCardValidCode(phone, sendValidCodeCallBack);
        }
    }

    /**
     * Shared by the bind and unbind sends. As a field initializer it already exists when
     * childCreateThing triggers the first send.
     */
    private MyHttpCallBack sendValidCodeCallBack = new MyHttpCallBack() {
        @Override
        public void suc(JSONObject data) {
            alreadySend = true;
            // The response's message field is stored as the current session before the countdown
            // starts.
            String session = data.optString("message");
            SessionManager.getInstance().setSession(session);
            progressHide();
            showToast("验证码已发送");
            countDown();
        }

        @Override
        public void notSuc(String msg) {
            progressHide();
            showToast("验证码发送失败，" + msg);
        }
    };

    private void countDown() {
        canGetValidCode = false;
        // The first run is posted without delay, so the button shows the count at once.
        handler.post(countDownTask);
    }

    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Trace: with count at 60 the button shows (60) at once, then one less each second
            // down to (1). The next run sees 0, restores the label and the count, and re-enables
            // sending about 60 s after the send.
            if (count == 0) {
                count = COUNT_DOWN_MAX;
                canGetValidCode = true;
                mGetValidCode.setText("获取验证码");
                return;
            }
            mGetValidCode.setText("获取验证码(" + count + ")");
            count--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void childCreateThing() {
        phone = getIntent().getStringExtra(KEY_PHONE);
        source = getIntent().getStringExtra(KEY_SOURCE);
        if (!isFromBind()) {
            // The card id is needed only for unbinding.
            cardId = getIntent().getStringExtra(KEY_CARD_ID);
        }
        initTips();
        // Sends the first code without checking canGetValidCode, which is still true when the page
        // opens.
        getValidCode();
    }

    private void initTips() {
        String tip = (isFromBind() ? "绑定" : "解绑")
                + "银行卡需要短信确认，验证码已发送到手机：" + getSecretPhone() + "，请按提示操作。";
        mTipWithPhone.setText(tip);
    }

    private String getSecretPhone() {
        try {
            // An 11-character number keeps its first 3 and last 4 characters. A number shorter
            // than 7 characters throws here, and the fallback text is shown instead.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "*手机号码异常*";
        }
    }

    private boolean isFromBind() {
        // Any source other than bind, not only unbind, is treated as unbinding.
        return source.equals(SOURCE_BIND);
    }
}
