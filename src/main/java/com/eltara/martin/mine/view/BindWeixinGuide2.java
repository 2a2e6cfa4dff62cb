/*
 * Lets the logged-in user bind the weixin account whose details arrive as intent extras, using a
 * verification code sent to the phone stored in LoginData. The user asks for a text or voice code
 * through getCode. A successful reply stores its message field as sessionId and starts a
 * one-second countdown on handler, which holds back the request links. Confirm sends the typed
 * code, the sessionId cookie, the real name and the weixin fields as a cashauth request; on
 * success it opens BindWeixinGuide3 and closes this screen. A receiver registered in onCreate and
 * unregistered in onDestroy can fill the code field when it reports a code.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.tools.ValidCodeParser;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.ToastUtil;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class BindWeixinGuide2 extends BaseFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.back)
    private ImageButton mBack;//返回键

    @FVBId(R.id.title)
    private TextView mTitle;//title

    @FVBId(R.id.bind_weixin_guide2_name)
    private StandardItem mName;//姓名

    @FVBId(R.id.bind_weixin_guide2_phone)
    private StandardItem mPhone;//手机号

    @FVBId(R.id.bind_weixin_guide2_valid_code)
    private StandardItem mValidCode;//验证码

    @FVBId(R.id.bind_weixin_guide2_weixin_name)
    private StandardItem mWeiXinName;//微信名


    @Click
    @FVBId(R.id.bind_weixin_guide2_get_valid_code)
    private TextView mGetValidCode;//获取验证码

    @Click
    @FVBId(R.id.bind_weixin_guide2_ensure)
    private TextView mEnsure;//确认绑定

    @Click
    @FVBId(R.id.tv_get_voice_message)
    private TextView mTvGetVoiceMessage;//获取语音验证码

    /**
     * Receiver for the SMS_RECEIVED broadcast whose listener writes any reported code into the
     * code field; registered in registerSmsParser and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    private ValidCodeParser validCodeParser;

    /**
     * Copied from the intent extras in initData and sent in the cashauth request; an absent extra
     * stays null.
     */
    private String weixinName, weixinUId, weixinOpenId, weixinIconUrl;//微信的相关信息

    public static final String SENDCODE = "获取验证码";

    /**
     * Replaced by the message field of each successful getCode reply and sent back as the MKTID
     * cookie by the voice-code request and the confirm request; it is null until a first reply
     * succeeds.
     */
    private String sessionId;
    /**
     * True when the last successful code request was a voice one and false after a text one; when
     * true, the confirm request adds smstype=voicesms.
     */
    private boolean isUseVoiceMessage = false;//是否使用语音验证码

    //统一数字定时器
    private final int TIMESRC = 30;
    /**
     * Seconds left on each countdown, reset to TIMESRC at zero; the text label shows 30 when the
     * request succeeds, then 29 down to 1 on each tick.
     */
    private int waitTime = 30;
    private int waitVoiceTime = 30;
    /**
     * Read by the get-code click so a second text request cannot start while getCodeTimeTask is
     * still counting; set only after a successful reply.
     */
    private boolean isCodeCounting = false;//普通短信验证码倒计时中
    /**
     * Created while the activity is built, so both timers tick on the main thread and can update
     * views directly.
     */
    private Handler handler = new Handler();
    private Runnable getCodeTimeTask = new Runnable() {//获取普通短信验证码定时器
        @Override
        public void run() {
            // Each tick takes one off and reposts itself a second later; at zero it restores the
            // button label, resets the counter and flag, and restores the tappable voice link.
            waitTime = waitTime - 1;
            if (waitTime == 0) {
                mGetValidCode.setText(SENDCODE);
                waitTime = TIMESRC;
                isCodeCounting = false;
                setVoiceText();
                mTvGetVoiceMessage.setVisibility(View.VISIBLE);
            } else {
                mGetValidCode.setText(String.valueOf(waitTime));
                // While counting, the link shows plain text without the coloured span and is set
                // not clickable.
                mTvGetVoiceMessage.setText("收不到验证码？点此获得语音验证码");
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };
    private Runnable getVoiceCode = new Runnable() {//获取语音验证码定时器
        @Override
        public void run() {
            // Same one-second tick for the voice code, showing the remaining seconds in the link
            // text; at zero it restores the link and the get-code label, and it never touches
            // isCodeCounting.
            waitVoiceTime = waitVoiceTime - 1;
            if (waitVoiceTime == 0) {
                setVoiceText();
                mGetValidCode.setText(SENDCODE);
                waitVoiceTime = TIMESRC;
            } else {
                String str = "已发送，请注意接听电话," + String.valueOf(waitVoiceTime) + "秒后可重发";
                mTvGetVoiceMessage.setText(str);
                mTvGetVoiceMessage.setClickable(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 设置语音验证码的文字填充
     */
    private void setVoiceText() {
        // Colours characters 11 to 15, the last five of the 16-character text; the clickable
        // span's methods are empty, so it adds no underline or link colour, and taps on the view
        // are handled in onClick.
        SpannableString spannableString = new SpannableString("收不到验证码？点此获得语音验证码");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(CourierApplication.getInstance(), R.color.blue_kuaidi100));
        spannableString.setSpan(foregroundColorSpan, 11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        //可点击
        spannableString.setSpan(clickableSpan, 11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGetVoiceMessage.setText(spannableString);
        // A transparent highlight keeps a coloured background from showing over the span when it
        // is pressed.
        mTvGetVoiceMessage.setHighlightColor(Color.TRANSPARENT);
        mTvGetVoiceMessage.setClickable(true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide2);
        // initData and setVoiceText read the @FVBId view fields, so they run after this call.
        LW.go(this);
        initData();//初始化数据
        setVoiceText();
        registerSmsParser();
        initTitleBar("绑定微信");
    }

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
        unregisterReceiver(validCodeParser);
    }

    private void initData() {
        // The phone shown here is the same login phone getCode sends the code to.
        mName.setRightText(LoginData.getInstance().getLoginData().getName());
        mPhone.setRightText(LoginData.getInstance().getLoginData().getPhone());

        mValidCode.setEditType();
        //初始化数据
        Intent intent = getIntent();
        if (intent != null) {
            weixinName = intent.getStringExtra("weixin_name");
            weixinUId = intent.getStringExtra("weixin_uid");
            weixinOpenId = intent.getStringExtra("weixin_openid");
            weixinIconUrl = intent.getStringExtra("weixin_iconurl");
            mWeiXinName.setRightText(weixinName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {//返回键
                finish();
                break;
            }

            case R.id.bind_weixin_guide2_get_valid_code: {//获取验证码
                // Repeat taps are ignored while the text countdown runs; a null type asks for a
                // text code.
                if (isCodeCounting) {
                    break;
                }
                progressShow("正在发送验证码...");
                getCode(null);
                break;
            }

            case R.id.bind_weixin_guide2_ensure: {//确认绑定

                // Only emptiness is checked before sending.
                String code = mValidCode.getRightText();

                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String url = Constant.host + Constant.path;
                MyHttpParams params = new MyHttpParams();
                params.putHeaders("cookie", "MKTID=" + sessionId);
                params.put("method", "cashauth");
                params.put("code", code);
                // Only the two names go through EncodeHelper; the IDs and image URL are sent as
                // given.
                params.put("realname", EncodeHelper.encode(LoginData.getInstance().getLoginData().getName()));
                params.put("nickname", EncodeHelper.encode(weixinName));

                params.put("unionid", weixinUId);
                params.put("openid", weixinOpenId);
                params.put("img", weixinIconUrl);
                params.put("platform", "KDYAPP");
                progressShow("正在绑定...");

                if (isUseVoiceMessage) {
                    params.put("smstype", "voicesms");
                }
                // Success opens BindWeixinGuide3 and finishes this screen so back does not return
                // to the form; failure leaves the form open and appends the server message to the
                // toast.
                RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject response) {
                        progressHide();
                        Toast.makeText(BindWeixinGuide2.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BindWeixinGuide2.this, BindWeixinGuide3.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void notSuc(String response) {
                        progressHide();
                        Toast.makeText(BindWeixinGuide2.this, "绑定失败，" + response, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            // This link has no isCodeCounting guard; each countdown tick sets it not clickable
            // instead.
            case R.id.tv_get_voice_message: { //接收语音验证码
                progressShow("正在获取语音验证码...");
                getCode("voicesms");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取短信验证码，区分获取普通验证码和获取语音验证码
     *
     * @param smsType 空为普通短信验证码，voicesms为发送语音验证码
     */
    private void getCode(String smsType) {
        // Uses valicodePath, not the path confirm uses; the mobile number is always the login
        // phone.
        String url = Constant.host + Constant.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "CASHAUTH");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        params.put("shortcode", "true");
        // Only voice requests carry the sessionId cookie, so they reuse the session from the last
        // successful reply.
        if (!StringUtils.isEmpty(smsType)) {
            params.put("smstype", smsType);
            params.putHeaders("cookie", "MKTID=" + sessionId);
        }
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                // Every successful reply, text or voice, overwrites sessionId, so confirm uses the
                // session of the most recent request.
                sessionId = response.optString("message");

                if (StringUtils.isEmpty(smsType)) {//普通验证码走定时器
                    isCodeCounting = true;
                    // The first tick fires after one second while the label already shows the full
                    // count.
                    handler.postDelayed(getCodeTimeTask, 1000);
                    mGetValidCode.setText(waitTime + "");
                    Toast.makeText(BindWeixinGuide2.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    isUseVoiceMessage = false;
                } else {
                    handler.postDelayed(getVoiceCode, 1000);
                    ToastUtil.show(BindWeixinGuide2.this, "快递100将拨打您电话，通过语音播报验证码，请接听来电");
                    isUseVoiceMessage = true;
                }
            }

            @Override
            public void notSuc(String response) {
                progressHide();
                // Failure leaves sessionId, the counters and isUseVoiceMessage as they were.
                Toast.makeText(BindWeixinGuide2.this, "验证码发送失败，" + response, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
