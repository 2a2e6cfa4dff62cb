/*
 * Screen that confirms the logged-in user's phone number before moving on to identity
 * verification. getCode requests a code by SMS or by voice call, and its reply supplies a session
 * id kept in sessionId. The user then types the code, or the SMS receiver fills it in, and
 * checkCode posts it with that session as a cookie. Two Handler countdowns throttle resends, and
 * isUseVoiceMessage carries the chosen channel from getCode to checkCode. Click and resume calls
 * pass through AOP join points before they reach their body methods.
 */
package com.eltara.courier;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.SessionManager;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.manager.HttpResponseCb;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.ValidCodeParser;
import com.eltara.courier.user.setting.auth.IDAuthActivity;
import com.eltara.util.StringUtils;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileAuthActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    /**
     * Idle label of the send button; the click handler compares against it to tell whether a
     * countdown is running.
     */
    public static final String SENDCODE = "获取验证码";

    /**
     * Set only after a successful send; checkCode adds smstype=voicesms when it is true.
     */
    private boolean isUseVoiceMessage = false; // 短信还是语音的识别

    /**
     * Shows the account phone. Checks read the phone from LoginData, not this field's text.
     */
    @FVBId(R.id.et_confirm_phone_et_phone)
    private EditText mPhone;

    @Click
    @FVBId(R.id.tv_confirm_phone_next)
    private TextView mNext;

    /**
     * Send-code button; its label doubles as the countdown display and holds SENDCODE only when
     * idle.
     */
    @Click
    @FVBId(R.id.tv_confirm_phone_get_password)
    private TextView mGetPassWord;

    @Click
    @FVBId(R.id.tv_get_voice_message)
    private TextView mTvGetVoiceMessage;

    @FVBId(R.id.et_confirm_phone_et_password)
    private EditText mCode;

    /**
     * Shows the server's failure reason after a failed send; the next successful send hides it
     * again.
     */
    @FVBId(R.id.tv_confirm_phone_reason)
    private TextView mReason;

    /**
     * Built lazily once in onClick and then reused; volatile so the double-checked lock publishes
     * a fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOPField;

    /**
     * Same lazy pattern as the click join point, built in onResume.
     */
    private volatile AndroidAopJoinPoint onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOPField;

    private ValidCodeParser validCodeParser;

    /**
     * Taken from the message field of a successful getCode reply. checkCode and voice requests
     * send it as the MKTID cookie, and it is handed on to IDAuthActivity.
     */
    private String sessionId;

    private String phone; // 当前设置的手机号码

    /**
     * Countdown start, counted in one-second ticks.
     */
    private final int TIMESRC = 30;

    /**
     * Separate counters let the SMS and voice countdowns run and reset independently.
     */
    private int waitTime = TIMESRC;

    private int waitVoiceTime = TIMESRC;

    /**
     * Created on the main thread along with the activity, so posted countdown ticks run on the UI
     * thread and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in registerSmsParser, which is reached from onCreate.
        unregisterReceiver(validCodeParser);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_auth);
        // Runs before initData, which uses the @FVBId view fields.
        LW.go(this);
        initTitleBar("验证手机号");
        initData();
    }

    private void initData() {
        // When the account has a phone, the field shows it through encryptAsPhone and becomes
        // read-only. With no phone the field stays editable, but the click paths still read
        // LoginData.
        if (!TextUtils.isEmpty(LoginData.getInstance().getLoginData().getPhone())) {
            mPhone.setText(StringExtKt.encryptAsPhone(
                    LoginData.getInstance().getLoginData().getPhone()
            ));
            mPhone.setSelection(LoginData.getInstance().getLoginData().getPhone().length());
            // A null key listener blocks typing while the text stays visible.
            mPhone.setKeyListener(null);
        }
        registerSmsParser();
        setVoiceText();
    }

    /**
     * Description:注册短信得到验证码
     */
    private void registerSmsParser() {
        validCodeParser = new ValidCodeParser();
        validCodeParser.setValidCodeGetListener(new ValidCodeParser.ValidCodeGetListener() {

            @Override
            public void validCodeGet(String vaildCode) {
                // Filling the field and then checking at once means a received SMS completes
                // verification without a tap.
                mCode.setText(vaildCode);

                triggerCheckCode();
            }
        });

        // ValidCodeParser receives these broadcasts and reports a code through the listener above.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        this.registerReceiver(validCodeParser, filter);

    }

    @AopKeep
    public final void onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOP(View v) {
        // Body reached from onClick through the join point, not called directly.
        switch (v.getId()) {
            // During a countdown the label is a number, so taps are ignored until it reads
            // SENDCODE again.
            case R.id.tv_confirm_phone_get_password:
                // 判断按钮上的文字：获取验证码/重发
                if (!mGetPassWord.getText().toString().equals(SENDCODE))
                    return;
                phone = LoginData.getInstance().getLoginData().getPhone();
                // matches() needs the whole string to fit: optional word characters, then 1, a
                // digit 3–9 and nine more digits, then optional word characters. For example,
                // 13812345678 passes and 138-1234-5678 fails on the hyphens.
                if (Pattern.compile("\\w*1[3456789]\\d{9}\\w*")
                        .matcher(phone).matches()) {
                    // A null type means plain SMS in getCode.
                    getCode(phone, null);
                } else {
                    ToastExtKt.toast("请输入正确的手机号码");
                }

                break;
            case R.id.tv_confirm_phone_next: {
                triggerCheckCode();
            }
            break;
            case R.id.tv_get_voice_message:
                // Voice requests validate with StringUtils.isMobilePhone instead of the regex used
                // for SMS.
                phone = LoginData.getInstance().getLoginData().getPhone();
                if (!StringUtils.isMobilePhone(phone)) {
                    ToastExtKt.toast("请输入正确的手机号码");

                } else {
                    // voicesms makes getCode add the type and the session cookie and start the
                    // voice countdown.
                    getCode(phone, "voicesms");
                }
                break;
            default:
                break;
        }
    }

    // Click handling is routed through the AOP join point
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking: the join point is configured once, and every later click
            // reuses it.
            if (onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_MobileAuthActivity$Invoke0b62331c797b95837e303340b12982af",
                                MobileAuthActivity.class, "onClick",
                                "onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOP", false, this);
                        // Ties this join point to the MatchOnClick cut.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The bridge object is how the join point finally calls the body method
                        // with the View.
                        point.setInvokeMethod(new MobileAuthActivity$Invoke0b62331c797b95837e303340b12982af(), false);
                        onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOPField = point;
                    }
                }
            }
            // The View is the only argument, matching the argument class and name set above.
            onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked or not, leave a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    private void triggerCheckCode() {
        //Description:判断手机号码是否合法
        String myPhone = LoginData.getInstance().getLoginData().getPhone();
        if (Pattern.compile("\\w*1[3456789]\\d{9}\\w*")
                .matcher(myPhone).matches()) {
            String code = mCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastExtKt.toast("请输入验证码");
                return;
            }
            checkCode(code);
        } else {
            ToastExtKt.toast("请输入正确的手机号码");
        }
    }

    private void checkCode(final String code) {
        // Every outcome of the request below hides this progress: success, parse error and failure
        // alike.
        progressShow("正在验证手机号码...");
        // The query selects the check action; getCode sends its method as a parameter instead.
        String url = HttpConfig.host + HttpConfig.valicodePath + "?method=valicode";
        Map<String, String> params = new HashMap<String, String>();
        params.put("codetype", "CHECKMOBILE");
        params.put("code", code);
        params.put("deviceCode", MobileInfos.getAndroidId(this));
        params.put("seria_number", MobileInfos.getSerialNumber());
        if (isUseVoiceMessage) {
            params.put("smstype", "voicesms");
        }
        Map<String, String> headers = new HashMap<String, String>();
        // Ties this check to the session returned by the last successful getCode.
        headers.put("cookie", "MKTID=" + sessionId);

        PrimaryHttpManager.doPostAsync(url, params, headers, new HttpResponseCb() {
            @Override
            public void onSuccess(String response) {
                try {
                    final JSONObject json = new JSONObject(response);
                    // Callbacks may arrive off the main thread, so view and activity work is
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressHide();
                            // Only a status string equal to 200 counts as success; any other
                            // value, or a missing one, shows the server message.
                            if (json.optString("status").equals("200")) {
                                ToastExtKt.toast("手机号码验证成功");
                                // The session id is handed on so identity verification continues
                                // the same session, and finish removes this screen.
                                startActivity(IDAuthActivity.Companion.newIntent(
                                        MobileAuthActivity.this,
                                        sessionId
                                ));
                                finish();
                            } else {
                                ToastExtKt.toast("手机号码验证失败\r\n" + json.optString("message"));
                            }
                        }
                    });
                } catch (JSONException e) {
                    // An unparseable reply gets the same generic failure message as a network
                    // error.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressHide();
                            ToastExtKt.toast("手机号码验证失败，请重试（E）");
                        }
                    });
                }
            }

            @Override
            public void onFail(String message) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressHide();
                        ToastExtKt.toast("手机号码验证失败，请重试（E）");
                    }
                });
            }
        });


    }

    private void getCode(String mobile, final String smsType) {

        progressShow("正在发送验证码...");

        // Unlike checkCode, the method travels in params rather than in the URL.
        String url = HttpConfig.host + HttpConfig.valicodePath;

        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "CHECKMOBILE");
        params.put("mobile", mobile);
        params.put("shortcode", "true");

        // Only voice requests carry the type and the session cookie.
        if (!StringUtils.isEmpty(smsType)) {
            params.put("smstype", smsType);
            params.putHeaders("cookie", "MKTID=" + sessionId);
        }

        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {

            @Override
            public void suc(final JSONObject jsonobject) {

                progressHide();
                // The reply's message field carries the session id, kept here for checkCode and
                // also stored in SessionManager.
                sessionId = jsonobject.optString("message");
                SessionManager.getInstance().setSession(sessionId);

                // A success hides any reason left over from an earlier failure.
                mReason.setVisibility(View.INVISIBLE);
                // SMS branch: the label shows 30 at once and the first tick comes one second
                // later.
                if (StringUtils.isEmpty(smsType)) {
                    //短信
                    handler.postDelayed(getCodeTimeTask, 1000);
                    mGetPassWord.setText(String.valueOf(waitTime));
                    ToastExtKt.toast("验证码已发送");

                    // Recorded only after a successful send, so checkCode reports the channel
                    // actually used.
                    isUseVoiceMessage = false;
                    mCode.requestFocus();
                } else {
                    // 语音
                    handler.postDelayed(getVoiceCode, 1000);
                    // The voice branch leaves the SMS button label alone; the voice prompt counts
                    // down instead.
                    ToastExtKt.toast("快递100将拨打您电话，通过语音播报验证码，请接听来电");

                    isUseVoiceMessage = true;
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // The server's info is shown both inline and as a toast.
                mReason.setVisibility(View.VISIBLE);
                mReason.setText(info);

                ToastExtKt.toast("验证码发送失败\r\n" + info);
            }
        });
    }


    /**
     * SMS countdown tick with TIMESRC 30: ticks at 1s to 29s show 29 down to 1. The 30th tick
     * reaches 0, restores SENDCODE, resets the counter and stops reposting.
     */
    private final Runnable getCodeTimeTask = new Runnable() {

        @Override
        public void run() {
            waitTime--;
            if (waitTime == 0) {
                mGetPassWord.setText(SENDCODE);
                waitTime = TIMESRC;

                // Restores the clickable voice prompt that earlier ticks replaced with plain text.
                setVoiceText();
                mTvGetVoiceMessage.setVisibility(View.VISIBLE);

            } else {
                mGetPassWord.setText(String.valueOf(waitTime));
                mTvGetVoiceMessage.setText("收不到验证码？点此获得语音验证码");
                // The voice prompt stays unclickable while the SMS countdown runs.
                mTvGetVoiceMessage.setClickable(false);

                // Reposting only in this branch ends the loop once the counter hits zero.
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Builds the voice prompt, coloring characters 11 to 16 (the last five of the 16-character
     * text) from the app's color resource.
     */
    private void setVoiceText() {
        String content = "收不到验证码？点此获得语音验证码";
        SpannableString spanString = new SpannableString(content);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                CourierApplication.getInstance(), R.color.blue_kuaidi100)), 11,
                16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The empty updateDrawState stops ClickableSpan's default link color and underline from
        // replacing the color set above; the span's own onClick does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        spanString.setSpan(clickableSpan, 11, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGetVoiceMessage.setText(spanString);
        mTvGetVoiceMessage.setClickable(true);
        // A transparent highlight hides the tap highlight on the span.
        mTvGetVoiceMessage.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Voice countdown: the same 30 one-second ticks, each writing the remaining seconds into the
     * voice prompt. At zero it restores the prompt and the SMS button label.
     */
    private final Runnable getVoiceCode = new Runnable() {

        @Override
        public void run() {
            waitVoiceTime--;
            if (waitVoiceTime == 0) {
                setVoiceText();
                mGetPassWord.setText(SENDCODE);
                waitVoiceTime = TIMESRC;

            } else {
                String content = "已发送，请注意接听电话,"
                        + waitVoiceTime + "秒后可重发";
                mTvGetVoiceMessage.setText(content);
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    // Lifecycle callback is routed through the AOP join point
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same once-only join point setup as onClick, tied to the MatchActLifecycle cut and
            // taking no arguments.
            if (onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_MobileAuthActivity$Invokedab2b4ed5ba0f66a548d382c6c9736ea",
                                MobileAuthActivity.class, "onResume",
                                "onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MobileAuthActivity$Invokedab2b4ed5ba0f66a548d382c6c9736ea(), false);
                        onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOPField = point;
                    }
                }
            }
            // With no arguments, null is passed in place of an argument array.
            onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$e0e0d27e929a392b6722a0320399cb16$$AndroidAOP() {
        // Activity requires super.onResume to run; here it runs only when the join point reaches
        // this body.
        super.onResume();
    }

    /**
     * Erasure makes the cast to T unchecked, so the original Throwable is thrown unchanged; the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
