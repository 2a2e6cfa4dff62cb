/*
 * Runs SMS confirmation for binding or unbinding a bank card. childCreateThing reads the phone,
 * the source and, for unbind, the card ID from the intent, shows the masked-phone tip and requests
 * a code at once. A successful send stores the returned session, sets alreadySend and starts a
 * 60-second countdown that blocks resending. Next checks that a code was sent and has four
 * characters, then calls the bind or unbind check API chosen by source. On success it flags the
 * card list for refresh, posts PayWayChangeEvent, returns RESULT_OK and finishes.
 */
package com.eltara.courier.mine.view.getcash;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.api.SessionManager;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VerifyBindBankPhoneValidCodePage extends TitleFragmentActivity {
    /**
     * Intent extra keys. VerifyBindCardPhonePage fills KEY_PHONE, and fills KEY_SOURCE with
     * SOURCE_BIND; KEY_CARD_ID is read only when the source is not bind.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_CARD_ID = "cardID";
    /**
     * isFromBind treats any source other than SOURCE_BIND as unbind.
     */
    public static final String SOURCE_BIND = "bind";
    public static final String SOURCE_UNBIND = "unbind";
    /**
     * The countdown starts here: the button shows 60 down to 1, one second apart, then resets on
     * the next tick, so resending stays blocked for about 60 seconds.
     */
    private static final int COUNT_DOWN_MAX = 60;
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
    /**
     * Built on the first onResume and then reused; volatile plus the synchronized double check
     * publishes it only once it is fully configured.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    private String phone;
    /**
     * The default is replaced by the intent extra in childCreateThing.
     */
    private String source = SOURCE_BIND;
    /**
     * Set only when a code send succeeds; checkValue refuses to submit until then.
     */
    private boolean alreadySend;
    /**
     * Read only for unbind and sent with the unbind check.
     */
    private String cardId;
    /**
     * Cleared by countDown and set again when the countdown reaches zero; it guards the get-code
     * button.
     */
    private boolean canGetValidCode = true;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * countdown ticks run there and can update views.
     */
    private final Handler handler = new Handler();
    private int count = COUNT_DOWN_MAX;
    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // At zero the task stops rescheduling itself, re-enables sending and resets count for
            // the next round.
            if (count == 0) {
                count = COUNT_DOWN_MAX;
                canGetValidCode = true;
                mGetValidCode.setText("获取验证码");
            } else {
                // Shows the remaining seconds before decrementing, then reschedules itself one
                // second later.
                mGetValidCode.setText("获取验证码" + "(" + count + ")");
                count--;
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * One callback serves both the bind and the unbind send requests.
     */
    private final MyHttpCallBack sendValidCodeCallBack = new MyHttpCallBack() {
        @Override
        public void suc(JSONObject jsonObject) {
            alreadySend = true;
            // The response's message field holds a session value that is stored globally in
            // SessionManager.
            String session = jsonObject.optString("message");
            SessionManager.getInstance().setSession(session);
            progressHide();
            showToast("验证码已发送");
            // Resending is blocked only after a successful send, so a failed send leaves the
            // button usable.
            countDown();
        }

        @Override
        public void notSuc(String message) {
            progressHide();
            showToast("验证码发送失败，" + message);
        }
    };

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_verify_bind_bank_phone_valid_code_get_valid_code:
                // A tap during the countdown only shows a wait toast.
                if (canGetValidCode) {
                    getValidCode();
                } else {
                    showToast("请等待");
                }
                break;
            case R.id.page_verify_bind_bank_phone_valid_code_next:
                checkValue();
                break;
            default:

        }
    }

    private void checkValue() {
        if (!alreadySend) {
            showToast("请先发送验证码");
            return;
        }

        String validCode = mValidCode.getText().toString();
        // Accepts exactly four characters of any kind; for example "123" or "12345" is rejected.
        if (StringUtils.noValue(validCode) || !(validCode.length() == 4)) {
            showToast("请输入正确的验证码");
            return;
        }

        // Bind and unbind call different check endpoints; only unbind also sends cardId.
        if (isFromBind()) {
            progressShow("正在绑定银行卡...");
            CourierHelperApi.checkBindBankPhoneValidCode(phone, validCode, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    progressHide();
                    // The static flag asks the card list page to reload, and the event tells
                    // subscribers the payment methods changed.
                    MyBindBankCardListPage.needRefreshData = true;
                    EventBus.getDefault().post(new PayWayChangeEvent());
                    // RESULT_OK lets VerifyBindCardPhonePage finish as well, closing the whole
                    // bind flow.
                    setResult(RESULT_OK);
                    showToast("绑定成功");
                    finish();
                }

                @Override
                public void notSuc(String message) {
                    progressHide();
                    showToast("绑定失败，" + message);
                }
            });
        } else {
            progressShow("正在解绑银行卡...");
            CourierHelperApi.checkUnBindBankPhoneValidCode(phone, validCode, cardId, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    setResult(RESULT_OK);
                    progressHide();
                    MyBindBankCardListPage.needRefreshData = true;
                    EventBus.getDefault().post(new PayWayChangeEvent());
                    showToast("解绑成功");
                    finish();
                }

                @Override
                public void notSuc(String message) {
                    progressHide();
                    showToast("解绑失败，" + message);
                }
            });
        }
    }

    private void getValidCode() {
        // sendValidCodeCallBack hides this progress on both success and failure.
        progressShow("正在发送验证码...");
        if (isFromBind()) {
            CourierHelperApi.getBindBankCardValidCode(phone, sendValidCodeCallBack);
        } else {
            CourierHelperApi.getUnBindBankCardValidCode(phone, sendValidCodeCallBack);
        }
    }

    private void countDown() {
        // Resending is blocked before the first tick runs; post runs that tick after the current
        // message, and it shows 60.
        canGetValidCode = false;
        handler.post(countDownTask);
    }

    @Override
    protected void childCreateThing() {
        // initTips and getValidCode both rely on phone and source being set here first.
        phone = getIntent().getStringExtra(KEY_PHONE);
        source = getIntent().getStringExtra(KEY_SOURCE);
        if (!isFromBind()) {
            cardId = getIntent().getStringExtra(KEY_CARD_ID);
        }
        initTips();
        // The first code is sent automatically, without a button tap.
        getValidCode();
    }

    private void initTips() {
        // For example, bind with phone 13812345678 produces a tip that shows 138****5678.
        String tipText = (isFromBind() ? "绑定" : "解绑") + "银行卡需要短信确认，验证码已发送到手机：" + getSecretPhone() + "，请按提示操作。";
        mTipWithPhone.setText(tipText);
    }

    private String getSecretPhone() {
        try {
            // Keeps the first three characters and everything from index 7 on; a phone shorter
            // than 7 characters throws, and the placeholder is returned instead.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return "*手机号码异常*";
    }


    private boolean isFromBind() {
        // equals is called on source, so the source extra must be present.
        return source.equals(SOURCE_BIND);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_verify_bind_bank_phone_valid_code;
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    // onResume is routed through a lazily created AOP join point
    @Override
    @AopKeep
    protected void onResume() {
        // Builds the join point once, then routes every resume through it; its invoker calls the
        // renamed method, which runs super.onResume.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_VerifyBindBankPhoneValidCodePage$Invoke36f63910edbb49cfaf0fc860ec1156e8",
                                VerifyBindBankPhoneValidCodePage.class, "onResume",
                                "onResume$$0d61166bf5a2e93be68f5c9f9866d514$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new VerifyBindBankPhoneValidCodePage$Invoke36f63910edbb49cfaf0fc860ec1156e8(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Passes null arguments because onResume takes no parameters.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable escape unwrapped even though onResume declares none.
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$0d61166bf5a2e93be68f5c9f9866d514$$AndroidAOP() {
        // Holds the actual resume body; the join point reaches it through the Invoke class.
        super.onResume();
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave a method that declares none; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
