/*
 * Verifies the user's mobile number with a one-time code before moving on to identity
 * authentication. The user asks for a code by SMS or by voice call through getCode. A successful
 * request stores the session id the server returns and starts a one-second countdown that blocks
 * repeat requests. An SMS broadcast receiver registered at creation can fill in the code and
 * submit it automatically. triggerCheckCode checks the phone format and that a code was entered.
 * checkCode then sends the code, with the session id as a cookie, on a background thread; on
 * status "200" it opens IDAuthActivity with that id and closes this screen.
 */
package com.eltara.martin;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.tools.ValidCodeParser;
import com.eltara.courier.user.setting.auth.IDAuthActivity;
import com.eltara.session.SessionManager;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 手机号码验证界面
 */


public class MobileAuthActivity extends BaseFragmentActivity implements View.OnClickListener {
    @FVBId(R.id.tv_confirm_phone_get_password)
    @Click
    private TextView mGetPassWord;
    @FVBId(R.id.tv_confirm_phone_reason)
    private TextView mReason;
    @FVBId(R.id.et_confirm_phone_et_password)
    private EditText mCode;
    @FVBId(R.id.et_confirm_phone_et_phone)
    private EditText mPhone;
    /**
     * The get-code button's label doubles as its state: onClick only requests a code while the
     * text equals this string, so any countdown number shown there blocks new requests.
     */
    public static final String SENDCODE = "获取验证码";
    @FVBId(R.id.tv_confirm_phone_next)
    @Click
    private TextView mNext;
    @FVBId(R.id.tv_get_voice_message)
    @Click
    private TextView mTvGetVoiceMessage;
    /**
     * Session id taken from the "message" field of a successful getCode response; it is sent back
     * as the MKTID cookie on the voice request and on the code check, and is passed on to
     * IDAuthActivity.
     */
    private String sessionId;
    /**
     * Set by the last successful getCode call; when true, checkCode adds smstype=voicesms so the
     * server checks the code against the voice-call request.
     */
    private boolean isUseVoiceMessage = false;
    private ValidCodeParser validCodeParser;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in registerSmsParser during onCreate.
        unregisterReceiver(validCodeParser);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_auth);
        LW.go(this);
        initTitleBar("验证手机号");
        initData();
    }

    private void initData() {
        // A phone number already known from the login data is filled in with the cursor at its
        // end, and the field is made read-only by removing its key listener.
        if (!TextUtils.isEmpty(LoginData.getInstance().getLoginData().getPhone())) {
            mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
            mPhone.setSelection(LoginData.getInstance().getLoginData().getPhone().length());
            mPhone.setKeyListener(null);
        }
        registerSmsParser();
        setVoiceText();
    }


    private void registerSmsParser() {
        validCodeParser = new ValidCodeParser();
        validCodeParser.setValidCodeGetListener(new ValidCodeParser.ValidCodeGetListener() {
            @Override
            public void validCodeGet(String validCode) {
                mCode.setText(validCode);
                // An auto-filled code goes through the same phone and code checks as a tap on the
                // next button.
                triggerCheckCode();
            }
        });
        IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(validCodeParser, intentfilter);
    }

    /**
     * 获得语音验证码文字设置
     */
    private void setVoiceText() {
        SpannableString spannableString = new SpannableString("收不到验证码？点此获得语音验证码");
        // Indices 11 to 16 cover the last five characters of the 16-character prompt, the words
        // for "voice verification code", which get the blue color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                CourierApplication.getInstance(),R.color.blue_kuaidi100)),11,16,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both overrides are empty, so the span handles no click and applies no default link
        // underline or link color, leaving the blue color set above.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        },11,16,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGetVoiceMessage.setText(spannableString);
        mTvGetVoiceMessage.setClickable(true);
        // Transparent highlight so a press on the clickable text shows no background flash.
        mTvGetVoiceMessage.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 校验手机号后提交验证码
     */
    private void triggerCheckCode() {
        String phone = mPhone.getText().toString();
        // matches() needs the whole input to be word characters around a 1, a digit from 3 to 9
        // and nine more digits; "13812345678" passes, and so do longer runs of digits or letters
        // that contain such a sequence.
        Pattern pattern = Pattern.compile("\\w*1[3456789]\\d{9}\\w*");
        Matcher matcher = pattern.matcher(phone);
        if (matcher.matches()) {
            String code = mCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, "请输入验证码");
                return;
            }
            checkCode(code);
        } else {
            ToastUtil.show(this, "请输入正确的手机号码");
        }
    }

    private void checkCode(final String code) {
        progressShow("正在验证手机号码...");
        // The HttpURLConnection request runs on a worker thread because Android rejects network
        // I/O on the main thread; every result is posted back with runOnUiThread before touching
        // views.
        new Thread() {
            @Override
            public void run() {
                try {
                    String httpPath = Constant.host + Constant.valicodePath;
                    HttpParams params = new HttpParams();
                    params.put("method", "valicode");
                    params.put("codetype", "CHECKMOBILE");
                    params.put("code", code);
                    if (isUseVoiceMessage) {
                        params.put("smstype", "voicesms");
                    }
                    // The query string from HttpParams is appended directly to the path, and the
                    // request is a plain GET.
                    String allPath = httpPath + params.getUrlParams().toString();
                    URL url = new URL(allPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("cookie", "MKTID=" + sessionId);

                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    StringBuilder builder = new StringBuilder();
                    //将响应流转换成字符串
                    BufferedReader bufrd = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    String line = "";
                    System.out.println("=========post request接收数据内容开始============");
                    while ((line = bufrd.readLine()) != null) {
                        System.out.println(line);
                        Timber.d("result=%s", line);
                        builder.append(line);
                    }
                    bufrd.close();

                    // Any failure here or above, such as a timeout, a non-JSON body or a bad URL,
                    // lands in the catch block with a generic failure toast.
                    final JSONObject json = new JSONObject(builder.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressHide();
                            // The status is compared as a string, so only a JSON "status" whose
                            // text is exactly "200" counts as success; otherwise the server's
                            // "message" is shown.
                            if (json.optString("status").equals("200")) {
                                ToastUtil.show(MobileAuthActivity.this, "手机号码验证成功");
                                startActivity(IDAuthActivity.Companion.newIntent(MobileAuthActivity.this, sessionId));
                                finish();
                            } else {
                                ToastUtil.show(MobileAuthActivity.this, "手机号码验证失败\r\n" + json.optString("message"));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressHide();
                            ToastUtil.show(MobileAuthActivity.this, "手机号码验证失败，请重试（E）");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Seconds left before another SMS code may be requested; ticks down from TIMESRC and is reset
     * to it when it reaches zero.
     */
    private int waitTime = 30;

    private final int TIMESRC = 30;
    private int waitVoiceTime = 30;
    /**
     * Created on the main thread, so both countdown runnables run on the UI thread and may update
     * views directly.
     */
    private Handler handler = new Handler();
    /**
     * Runs once per second after an SMS request: with waitTime at 30 the button shows 29, 28 ...
     * 1; at 0 the label returns to SENDCODE, which re-enables the button, and the voice link is
     * restored.
     */
    private Runnable getCodeTimeTask = new Runnable() {
        @Override
        public void run() {
            waitTime--;
            if (waitTime == 0) {
                mGetPassWord.setText(SENDCODE);
                waitTime = TIMESRC;
                setVoiceText();
                mTvGetVoiceMessage.setVisibility(View.VISIBLE);
            } else {
                mGetPassWord.setText(String.valueOf(waitTime));
                // While counting down, the voice prompt is reset to plain text without spans and
                // made unclickable, so a voice code cannot be asked for during the SMS wait.
                mTvGetVoiceMessage.setText("收不到验证码？点此获得语音验证码");
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Same one-second countdown for a voice request, showing the seconds left in the voice prompt;
     * at 0 it restores the prompt and sets the get-code label to SENDCODE.
     */
    private Runnable getVoiceCode = new Runnable() {
        @Override
        public void run() {
            waitVoiceTime--;
            if (waitVoiceTime == 0) {
                setVoiceText();
                mGetPassWord.setText(SENDCODE);
                waitVoiceTime = TIMESRC;
            } else {
                String text = "已发送，请注意接听电话," + waitVoiceTime + "秒后可重发";
                mTvGetVoiceMessage.setText(text);
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * 获取验证码
     */
    private void getCode(String phone, final String smstype) {
        this.progressShow("正在发送验证码...");
        final String url = Constant.host + Constant.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "CHECKMOBILE");
        params.put("mobile", phone);
        params.put("shortcode", "true");
        // Only voice requests carry smstype and the session cookie, which ties the voice call to
        // the session from the earlier SMS request.
        if (!StringUtils.isEmpty(smstype)) {
            params.put("smstype", smstype);
            params.putHeaders("cookie", "MKTID=" + sessionId);
        }

        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                MobileAuthActivity.this.progressHide();
                // The server's "message" field carries the session id; it is also kept in
                // SessionManager for other screens.
                sessionId = json.optString("message");
                SessionManager.getInstance().setSession(sessionId);
                mReason.setVisibility(View.INVISIBLE);
                if (StringUtils.isEmpty(smstype)) {
                    // The first tick runs after one second, while the line below shows the full 30
                    // right away.
                    handler.postDelayed(getCodeTimeTask, 1000);
                    mGetPassWord.setText(String.valueOf(waitTime));
                    ToastUtil.show(MobileAuthActivity.this, "验证码已发送");
                    isUseVoiceMessage = false;
                    mCode.requestFocus();
                } else {
                    handler.postDelayed(getVoiceCode, 1000);
                    ToastUtil.show(MobileAuthActivity.this, "快递100将拨打您电话，通过语音播报验证码，" +
                            "请接听来电");
                    isUseVoiceMessage = true;
                }
            }

            @Override
            public void notSuc(String error) {
                MobileAuthActivity.this.progressHide();
                // The error text stays visible in mReason until a later request succeeds and hides
                // it again.
                mReason.setVisibility(View.VISIBLE);
                mReason.setText(error);
                ToastUtil.show(MobileAuthActivity.this, "验证码发送失败\r\n" + error);
            }
        });
    }

    /**
     * Last phone number submitted from onClick for an SMS or voice request.
     */
    private String phone;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_phone_get_password:
                String text = mGetPassWord.getText().toString();
                if (!text.equals(SENDCODE)) {
                    return;
                }
                phone = mPhone.getText().toString();
                Pattern pattern = Pattern.compile("\\w*1[3456789]\\d{9}\\w*");
                Matcher matcher = pattern.matcher(phone);
                if (matcher.matches()) {
                    getCode(phone, null);
                } else {
                    ToastUtil.show(this, "请输入正确的手机号码");
                }
                break;
            case R.id.tv_confirm_phone_next:
                triggerCheckCode();
                break;
            case R.id.tv_get_voice_message:
                phone = mPhone.getText().toString();
                // The voice path validates with StringUtils.isMobilePhone instead of the regex
                // used for SMS requests and for the code check.
                if (StringUtils.isMobilePhone(phone)) {
                    getCode(phone, "voicesms");
                } else {
                    ToastUtil.show(this, "请输入正确的手机号码");
                }
                break;
        }
    }
}
