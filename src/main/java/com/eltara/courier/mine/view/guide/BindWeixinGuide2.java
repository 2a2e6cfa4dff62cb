/*
 * Screen that checks the logged-in user's phone with a one-time code and then binds the weixin
 * identity passed in the launching intent. onCreate fills the form, registers an SMS receiver that
 * auto-fills the code, and sets up the voice-code link. Clicks and onResume go through lazily
 * built join points that end in the $$AndroidAOP methods. getCode asks for a text or voice code,
 * keeps the response message as sessionId and starts a 30-second countdown on the handler. The
 * ensure button then sends the code, the sessionId cookie and the weixin fields with method
 * cashauth, and opens BindWeixinGuide3 on success.
 */
package com.eltara.courier.mine.view.guide;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.ValidCodeParser;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class BindWeixinGuide2 extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Label put back on the get-code button whenever either countdown reaches zero.
     */
    public static final String SENDCODE = "获取验证码";
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @Click
    @FVBId(R.id.bind_weixin_guide2_ensure)
    private TextView mEnsure;
    @FVBId(R.id.bind_weixin_guide2_weixin_name)
    private StandardItem mWeiXinName;
    @FVBId(R.id.bind_weixin_guide2_name)
    private StandardItem mName;
    @FVBId(R.id.bind_weixin_guide2_phone)
    private StandardItem mPhone;
    @FVBId(R.id.bind_weixin_guide2_valid_code)
    private StandardItem mValidCode;
    @Click
    @FVBId(R.id.bind_weixin_guide2_get_valid_code)
    private TextView mGetValidCode;
    /**
     * 获取语音验证码
     */
    @Click
    @FVBId(R.id.tv_get_voice_message)
    private TextView mTvGetVoiceMessage;

    /**
     * Join points are built on first use under a lock; volatile lets another thread see a fully
     * built point once the field is non-null.
     */
    private volatile AndroidAopJoinPoint onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOPField;

    /**
     * 是否使用了语音验证码 默认没有使用
     */
    private boolean isUseVoiceMessage = false;

    private ValidCodeParser validCodeParser;

    /**
     * The four weixin fields come from intent extras and stay null if an extra is missing.
     * sessionId is overwritten by each successful code response and sent back as the MKTID cookie.
     */
    private String weixinName, weixinUId, weixinOpenId, weixinIconUrl, sessionId;

    /**
     * Tick count for both countdowns; each tick is posted 1000 ms apart, so a countdown lasts 30
     * seconds.
     */
    private final int TIMESRC = 30;
    private int waitTime = TIMESRC;
    private int waitVoiceTime = TIMESRC;
    /**
     * True while the text-code countdown is running.
     */
    private boolean isCodeCounting = false;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; the
     * countdown runnables can therefore update views directly.
     */
    private final Handler handler = new Handler();

    /**
     * Text-code countdown: each run lowers waitTime by one and reposts itself until it reaches
     * zero.
     */
    private final Runnable getCodeTimeTask = new Runnable() {
        @Override
        public void run() {
            // Worked example: getCode shows "30" and posts the first run after one second; that
            // run shows "29", and the thirtieth run reaches 0 and resets the button.
            waitTime--;
            if (waitTime == 0) {
                mGetValidCode.setText(SENDCODE);
                // Reset so the next countdown starts again from 30 instead of continuing from 0.
                waitTime = TIMESRC;
                isCodeCounting = false;
                // Restores the styled voice link and makes it clickable again, now that the text
                // countdown is over.
                setVoiceText();
                mTvGetVoiceMessage.setVisibility(View.VISIBLE);
            } else {
                mGetValidCode.setText(String.valueOf(waitTime));
                mTvGetVoiceMessage.setText("收不到验证码？点此获得语音验证码");
                // A non-clickable view does not turn taps into clicks, so the voice request cannot
                // start while the text countdown runs.
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 设置语音验证码
     */
    private void setVoiceText() {
        // The text is 16 characters long; the spans cover indexes 11 up to, but not including, 16,
        // so the last five characters are coloured.
        SpannableString ss = new SpannableString("收不到验证码？点此获得语音验证码");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                CourierApplication.getInstance(), R.color.blue_kuaidi100)),
                11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Empty updateDrawState leaves the paint untouched, so the span adds no underline of its
        // own.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {

            }
        }, 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置部分文字点击事件

        mTvGetVoiceMessage.setText(ss);
        // A transparent highlight stops the tapped span from flashing a background colour.
        mTvGetVoiceMessage.setHighlightColor(Color.TRANSPARENT);
        // Undoes the setClickable(false) that both countdowns apply on every tick.
        mTvGetVoiceMessage.setClickable(true);
    }


    /**
     * 语音验证码重发倒计时
     */
    private final Runnable getVoiceCode = new Runnable() {
        @Override
        public void run() {
            // The displayed seconds run from 29 down to 1; at 0 the link and the button label are
            // restored.
            waitVoiceTime--;
            if (waitVoiceTime == 0) {
                setVoiceText();
                mGetValidCode.setText(SENDCODE);
                // Reset so that a later voice request counts down from 30 again.
                waitVoiceTime = TIMESRC;
            } else {
                String messageStr = "已发送，请注意接听电话," + waitVoiceTime + "秒后可重发";
                mTvGetVoiceMessage.setText(messageStr);
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide2);

        // The annotated view fields are not assigned anywhere else in this class, so LW.go has to
        // run before initData and setVoiceText read them.
        LW.go(this);
        initData();
        setVoiceText();
        registerSmsParser();
        initTitleBar("绑定微信");
    }

    /**
     * Listens for incoming SMS broadcasts and writes any code the parser extracts into the code
     * field; the receiver is unregistered in onDestroy.
     */
    private void registerSmsParser() {
        validCodeParser = new ValidCodeParser();
        validCodeParser.setValidCodeGetListener(new ValidCodeParser.ValidCodeGetListener() {
            @Override
            public void validCodeGet(String validCode) {
                mValidCode.setRightText(validCode);
            }
        });

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(validCodeParser, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver is removed when the
        // activity goes away.
        unregisterReceiver(validCodeParser);
    }

    // 生命周期回调经 AOP 切面分发
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the join point is built once per activity. It carries the
            // MatchActLifecycle match name and the invoker that runs the real onResume.
            if (onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide2$Invoke25d7ea4d4ce960a68833f2021e176841",
                                BindWeixinGuide2.class, "onResume",
                                "onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide2$Invoke25d7ea4d4ce960a68833f2021e176841(), false);
                        onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOPField = point;
                    }
                }
            }
            // onResume takes no arguments, so it passes null.
            onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged, including checked ones that onResume
            // does not declare.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$88fad163b8b931d6c76b167db414a165$$AndroidAOP() {
        // The real lifecycle body, which the join point reaches through the invoker class; it only
        // delegates to super.
        super.onResume();
    }

    private void initData() {
        // The name is shown as is. The phone number is shown masked by encryptAsPhone, while
        // getCode sends the unmasked number.
        mName.setRightText(LoginData.getInstance().getLoginData().getName());
        mPhone.setRightText(StringExtKt.encryptAsPhone(LoginData.getInstance().getLoginData().getPhone()));
        mValidCode.setEditType();
        Intent intent = getIntent();
        // The weixin name is both shown and sent later in the bind request as nickname.
        if (intent != null) {
            weixinName = intent.getStringExtra("weixin_name");
            weixinUId = intent.getStringExtra("weixin_uid");
            weixinOpenId = intent.getStringExtra("weixin_openid");
            weixinIconUrl = intent.getStringExtra("weixin_iconurl");
            mWeiXinName.setRightText(weixinName);
        }


    }


    // 点击事件经 AOP 切面分发
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Same lazy, locked construction as in onResume, with the MatchOnClick match name and
            // View as the only argument type.
            if (onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide2$Invoke8e8613376dffea04bf9c9979f19018bf",
                                BindWeixinGuide2.class, "onClick",
                                "onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide2$Invoke8e8613376dffea04bf9c9979f19018bf(), false);
                        onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOPField = point;
                    }
                }
            }
            // The argument array has to follow the order of setArgClasses and setParamNames: one
            // View, named v.
            onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOP(View v) {
        // Dispatches on the id of the clicked view; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                BindWeixinGuide2.this.finish();
                break;
            case R.id.bind_weixin_guide2_ensure:
                // The code is checked only for emptiness here; whether it is correct is decided by
                // the server response.
                String validCode = mValidCode.getRightText();
                if (TextUtils.isEmpty(validCode)) {
                    Toast.makeText(BindWeixinGuide2.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String doMarketUrl = HttpConfig.host + HttpConfig.path;
                MyHttpParams httpParams = new MyHttpParams();
                // The sessionId saved from the last code response is sent as a cookie along with
                // this request.
                httpParams.putHeaders("cookie", "MKTID="+sessionId);
                httpParams.put("method", "cashauth");
                httpParams.put("code", validCode);
                // Both names are passed through EncodeHelper before they are sent; the ids and the
                // image URL are sent unchanged.
                httpParams.put("realname", EncodeHelper.encode(LoginData.getInstance().getLoginData().getName()));
                httpParams.put("nickname", EncodeHelper.encode(weixinName));
                httpParams.put("unionid", weixinUId);
                httpParams.put("openid", weixinOpenId);
                httpParams.put("img", weixinIconUrl);
                httpParams.put("platform", "KDYAPP");
                // Each callback calls progressHide, so the progress dialog closes whether the bind
                // succeeds or fails.
                progressShow("正在绑定...");
                if (isUseVoiceMessage) {
                    httpParams.put("smstype", "voicesms");
                }
                // On success the next guide screen opens and this one finishes, so going back does
                // not return to the form.
                RxVolleyHttpHelper.get(doMarketUrl, httpParams, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jsonObject) {
                        progressHide();

                        Toast.makeText(BindWeixinGuide2.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BindWeixinGuide2.this, BindWeixinGuide3.class);
                        startActivity(intent);
                        BindWeixinGuide2.this.finish();
                    }

                    @Override
                    public void notSuc(String message) {
                        progressHide();

                        // The failure toast adds the server's message after a fixed prefix.
                        Toast.makeText(BindWeixinGuide2.this, "绑定失败，" + message, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.bind_weixin_guide2_get_valid_code:
                // This ignores repeat taps while the text countdown runs; the button shows the
                // seconds left at that time.
                if (isCodeCounting) {
                    break;
                }
                progressShow("正在发送验证码...");
                getCode(null);
                break;
            // There is no counting guard here; the clickable state set by the countdowns decides
            // whether this case can be reached.
            case R.id.tv_get_voice_message://发送语音验证码
                progressShow("正在获取语音验证码...");
                getCode("voicesms");
                break;
        }
    }

    /**
     * smsType is null for a text code and "voicesms" for a voice code. The value decides the extra
     * parameter and cookie sent, and which countdown starts on success.
     */
    private void getCode(final String smsType) {
        String url = HttpConfig.host + HttpConfig.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "CASHAUTH");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        params.put("shortcode", "true");
        // Only voice requests send the smstype and the MKTID cookie, so a voice request reuses the
        // sessionId saved from an earlier text request.
        if (!StringUtils.isEmpty(smsType)) {
            params.put("smstype", smsType);
            params.putHeaders("cookie", "MKTID="+sessionId);
        }
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                // The response's "message" field becomes the session id for the cookie on later
                // requests.
                sessionId = jsonObject.optString("message");
                if (StringUtils.isEmpty(smsType)) {
                    // The flag goes up before the first tick is posted, so the guard in the click
                    // handler takes effect at once.
                    isCodeCounting = true;
                    handler.postDelayed(getCodeTimeTask, 1000);
                    // Shows the starting value (30) right away, because the first tick only runs
                    // one second later.
                    mGetValidCode.setText("" + waitTime);
                    Toast.makeText(BindWeixinGuide2.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    isUseVoiceMessage = false;
                } else {
                    // The voice countdown runs separately from the text one and does not change
                    // isCodeCounting.
                    handler.postDelayed(getVoiceCode, 1000);
                    ToastExtKt.toast("星河速递将拨打您电话，通过语音播报验证码，请接听来电");
                    isUseVoiceMessage = true;
                }

            }

            @Override
            public void notSuc(String message) {
                progressHide();
                // On failure no countdown starts, so the user can ask again right away.
                Toast.makeText(BindWeixinGuide2.this, "验证码发送失败，" + message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Throws the given Throwable through an erased generic cast, so checked exceptions get past
     * the compiler without being declared. It never returns; the RuntimeException return type only
     * allows callers to write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
