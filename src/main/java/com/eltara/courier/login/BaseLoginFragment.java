/*
 * Runs the phone-number login screen that concrete login fragments build on. Typing in the phone
 * field suggests saved numbers and, at 11 digits, shows a cached avatar. The code buttons request
 * an SMS or voice code and start 30-second countdowns that run on the shared handler. WeChat login
 * clears the old Umeng authorization, authorizes again and posts the returned ids to the login
 * server. A successful login stores the result, starts the company download, fetches the courier
 * list on a background thread and opens the main activity, while autoToDo is the empty hook that
 * Enter, confirm and the SMS parser all call.
 */
package com.eltara.courier.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.StringUtils;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleBaseFragment;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.util.UriParser;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.receiver.ValidCodeParser;
import com.eltara.service.CompanyDownloadService;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.HttpFunction;
import com.eltara.util.MobileInfos;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToolUtil;
import com.eltara.widget.ValidCodePicView;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Lays out the phone and code fields without a title bar, and leaves the confirm action to
 * autoToDo.
 */
public class BaseLoginFragment extends TitleBaseFragment {
    @Override
    protected boolean showTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Compared with the message text in handleMessage, where an exact match also starts the SMS
     * countdown.
     */
    public static final String CODESEND = "验证码已发送";

    /**
     * Preference key for the number that prefills the phone field on start; WeChat login writes it
     * from the server response.
     */
    public static final String LAST_LOGIN_PHONE = "lastLoginPhone";

    /**
     * Only a prefix: parseLoginResult appends the user's phone, so each number keeps its own
     * true/false flag.
     */
    public static final String LAST_LOGIN_USER_CAN_WECHAT_LOGIN = "lastUserWechatLogin";

    @interface Type {

    }

    /**
     * The three modes are 1, 2 and 3, each one more than the last.
     */
    public static final int LOGIN_BY_VALINCODE = 1;
    public static final int LOGIN_BY_PASSCODE = LOGIN_BY_VALINCODE + 1;

    public static final int GET_PASSWORD = LOGIN_BY_PASSCODE + 1;

    protected ValidCodePicView mValidCodePicView;

    protected View mLineBelowPicValidCode;

    protected ImageButton ibtn_back;

    protected ImageView ivHead;

    protected CheckBox cb_approve_service;

    protected EditText etPhone;

    protected EditText etCode;
    protected Button counter;

    protected TextView confirm;

    protected View register;

    protected ValidCodeParser validCodeParser;

    protected RelativeLayout rl_login_module;
    protected RelativeLayout rl_login_ways;
    protected TextView tv_phone_label;
    protected TextView tv_valin_code_label;
    protected TextView tv_login_ways1;
    protected TextView tv_login_ways2;
    protected TextView tv_forget_password;


    protected TextView tv_get_voice_message;

    private LinearLayout savePhonesContainer;


    /**
     * TIME is the delay in milliseconds between countdown ticks. A counter equal to SUM means no
     * countdown is running, and the click handlers test for exactly that.
     */
    final int TIME = 1000;
    final int SUM = 30;
    /**
     * Traced: the first tick shows 30 and leaves 29, and the tick at 1 shows 1 and leaves 0. The
     * next tick resets to SUM, so the button stays locked for about 30 seconds.
     */
    int count = SUM;
    int countVoice = SUM;

    /**
     * Loaded once, in getSavePhones, when views are initialised. Numbers that savePhone adds later
     * go only to preferences, so they appear as suggestions the next time the fragment is created.
     */
    private List<String> savePhonesList = new ArrayList<>();
    private List<String> maybePhonesList = new ArrayList<>();
    /**
     * The number whose avatar is on screen, or empty while the default image shows. It stops the
     * same URL from loading again on every edit.
     */
    private String showingPhone = "";

    /**
     * Set only after a successful code request: true for a voice code and false for an SMS code.
     */
    protected boolean isUseVoiceMessage;

    /**
     * Taken from the message field of the last successful code response. Voice requests send it
     * back as the MKTID cookie.
     */
    protected String sessionId;

    @Override
    protected void initViewAndData(View rootView) {
        // Must run before the watcher is added and the field is prefilled, because setText fires
        // afterTextChanged, which filters savePhonesList.
        getSavePhones();

        mValidCodePicView = rootView.findViewById(R.id.activity_main_valid_code_pic_view);
        mLineBelowPicValidCode = rootView.findViewById(R.id.login_divider_below_pic_valid_code);

        ibtn_back = rootView.findViewById(R.id.ibtn_back);
        ivHead = rootView.findViewById(R.id.login_head);
        cb_approve_service = rootView.findViewById(R.id.cb_approve_service);
        etPhone = rootView.findViewById(R.id.vv_id_et_phone);
        savePhonesContainer = rootView.findViewById(R.id.login_save_phones);
        // The watcher is attached before setText, so a prefilled 11-digit number already hides
        // suggestions and tries to show its avatar.
        etPhone.addTextChangedListener(getWatcher());
        String lastLoginPhone = SharedPrefsUtil.getValue(mParent, LAST_LOGIN_PHONE, "");
        etPhone.setText(lastLoginPhone);
        // Puts the cursor after the prefilled digits.
        etPhone.setSelection(lastLoginPhone.length());
        etCode = rootView.findViewById(R.id.vv_id_et_code);

        counter = rootView.findViewById(R.id.vv_id_btn_counter);
        counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strPhone = etPhone.getText().toString();
                // The wait message wins whenever a countdown runs, whatever the length. For
                // example, "1380000" with count 30 gives the 11-digit message, and any input with
                // count 17 gives the wait message.
                if (strPhone.length() == 11 && count == SUM) {
                    // A null suffix selects the SMS path of getPasscodeNew.
                    getPasscodeNew(strPhone, null);
                } else if (count != SUM) {
                    toast("请等待");
                } else {
                    Toast.makeText(mParent, "号码必须为11位", Toast.LENGTH_LONG).show();
                }
            }
        });
        confirm = rootView.findViewById(R.id.vv_id_bt_confirm);
        etCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // 回车键
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ret = true;
                    autoToDo();
                }
                return ret;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoToDo();
            }
        });

        TextView tv_privacy_and_law = rootView.findViewById(R.id.tv_privacy_and_law);
        tv_privacy_and_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPageActivity(mParent, "http://j.eltara.com/pub/law.html");
            }
        });

        TextView main_version = rootView.findViewById(R.id.main_version);
        main_version.setText(MobileInfos.getAppVersionName(mParent) + "©kuaidi100.com");

        register = rootView.findViewById(R.id.login_register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is blocked until the terms checkbox is ticked; the register dialog
                // path calls toRegister without this check.
                if (!cb_approve_service.isChecked()) {
                    Toast.makeText(mParent, "请先勾选同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                toRegister();
            }
        });

        String aggress_service = getString(R.string.aggress_service);
        SpannableString spannableString = new SpannableString(aggress_service);
        // Colours from the start of the terms phrase to the end of the string. The string resource
        // must contain that phrase, or indexOf gives -1 and setSpan rejects the range.
        int start = aggress_service.indexOf("服务条款");
        int end = aggress_service.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent, R.color.blue_kuaidi100)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb_approve_service.setText(spannableString);

        tv_get_voice_message = rootView.findViewById(R.id.tv_get_voice_message);

        tv_phone_label = rootView.findViewById(R.id.tv_phone_label);
        tv_valin_code_label = rootView.findViewById(R.id.tv_valin_code_label);
        tv_forget_password = rootView.findViewById(R.id.tv_forget_password);
        tv_login_ways1 = rootView.findViewById(R.id.tv_login_ways1);
        tv_login_ways2 = rootView.findViewById(R.id.tv_login_ways2);
        rl_login_ways = rootView.findViewById(R.id.rl_login_ways);
        rl_login_module = rootView.findViewById(R.id.rl_login_module);

        // Needs tv_get_voice_message, which was looked up above.
        setVoiceText();

        tv_get_voice_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // Unlike the SMS button, this only requires a non-empty number, and it uses the
                // separate voice counter.
                if (phone.length() > 0 && countVoice == SUM) {
                    // Any non-empty suffix makes getPasscodeNew request a voice code and send it
                    // as smstype.
                    getPasscodeNew(phone, "voicesms");
                } else if (countVoice != SUM) {
                    toast("请等待");
                } else {
                    Toast.makeText(mParent, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                }
            }
        });
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void popuBack() {
        onBackPressed();
    }

    /**
     * The first entry swaps this screen for PasswordLoginFragment in fragment_container. The
     * second starts WeChat login.
     */
    protected void setLoginWays() {
        tv_login_ways1.setText("密码登录");
        tv_login_ways1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_login_password, 0, 0, 0);
        tv_login_ways1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(R.id.fragment_container, new PasswordLoginFragment(), false);
            }
        });
        tv_login_ways2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatLogin();
            }
        });
    }

    /**
     * 删除上次的授权后重新授权
     */
    protected void weChatLogin() {
        // Re-authorization is chained: deleteAuth's onComplete starts the new WeChat authorization
        // with umAuthListener.
        deleteAuth();
    }

    /**
     * Reached after umAuthListener has shown the login progress. Both callbacks hide it, and only
     * success stores the phone, parses the result and opens the main page, in that order.
     */
    protected void loginByWeChat(String openid, String unionid) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "login");
        params.put("logintype", "WEIXIN");
        params.put("unionid", unionid);
        params.put("openid", openid);

        RxVolleyHttpHelper.post(Constant.host + Constant.loginPath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                // optString gives an empty string when the response has no phone, so the next
                // launch starts with an empty field.
                SharedPrefsUtil.putValue(mParent, LAST_LOGIN_PHONE, json.optString("phone"));
                // parseLoginResult first loads LoginData from this JSON and then reads the phone
                // and cash-auth flag back from it. Because it runs before inMainPage, the main
                // activity starts with LoginData filled.
                parseLoginResult(json);
                inMainPage();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("登录失败，" + info);
            }
        });
    }

    /**
     * Removes any stored WeChat authorization first. A failure or cancel hides progress and shows
     * a message instead of continuing to the new authorization.
     */
    private void deleteAuth() {
        UMShareAPI umShareAPI = UMShareAPI.get(mParent);
        umShareAPI.deleteOauth(mParent, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The new authorization starts only once the old one is gone. Its progress and
                // result go to umAuthListener.
                UmengUtil.weixinThirdLogin(mParent, umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                progressHide();
                showToast("调起失败,请检查是否安装微信");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                progressHide();
                showToast("您已取消了授权");
            }
        });
    }

    /**
     * Drives the authorization: onStart shows progress, onComplete turns the result map into a
     * server login, and onError and onCancel hide progress.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            ToggleLog.d("thirdLogin", "start");
            progressShow("正在获取微信授权页面...");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A completed authorization with no data ends quietly, with progress hidden and no
            // login.
            if (map == null) {
                progressHide();
                return;
            }
            ToggleLog.d("thirdLogin", "success");
            progressHide();

            //取出unionid=uid,openid=openid
            String uid = map.get("uid");
            ToggleLog.d("thirdLogin", "uid=" + uid);
            String name = map.get("name");
            ToggleLog.d("thirdLogin", "name=" + name);
            String gender = map.get("gender");
            ToggleLog.d("thirdLogin", "gender=" + gender);
            String iconurl = map.get("iconurl");
            ToggleLog.d("thirdLogin", "iconurl=" + iconurl);
            String openid = map.get("openid");
            ToggleLog.d("thirdLogin", "openId=" + openid);


            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                // only the keys are logged, the values may contain access tokens
                ToggleLog.d("thirdLogin", key);
            }

            // Asks WeChat for the user profile with the access token. The result is only logged;
            // loginByWeChat below does not wait for it and does not use it.
            String url = "https://api.weixin.qq.com/sns/userinfo";
            MyHttpParams myHttpParams = new MyHttpParams();
            myHttpParams.put("access_token", map.get("accessToken"));
            myHttpParams.put("openid", openid);

            RxVolleyHttpHelper.get(url, myHttpParams, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    super.suc(json);
                    com.eltara.util.ToggleLog.d("thirdLogin", "result=" + json.toString());
                }

                @Override
                public void notSuc(String info) {
                    super.notSuc(info);
                    com.eltara.util.ToggleLog.d("");
                }
            });

            // Progress was hidden above and is shown again here. It stays until a loginByWeChat
            // callback hides it.
            progressShow("正在登录...");

            // The uid from the map is sent as unionid, next to the openid.
            loginByWeChat(openid, uid);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToggleLog.d("thirdLogin", "error");
            progressHide();
            showToast("获取授权出错");
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToggleLog.d("thirdLogin", "cancel");
            progressHide();
        }
    };


    @NonNull
    protected TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Rebuilds the suggestions on every edit by prefix-matching the saved numbers. With
            // "13800001111,13900002222" saved, typing "138" lists one number. An empty field only
            // hides the list and leaves the avatar as it was.
            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared first so matches from the previous input never linger.
                maybePhonesList.clear();

                String inputPhone = editable.toString();
                if (TextUtils.isEmpty(inputPhone)) {
                    hideMayBeView();
                } else {
                    for (int i = 0; i < savePhonesList.size(); i++) {
                        String savePhone = savePhonesList.get(i);
                        if (savePhone.startsWith(inputPhone)) {
                            maybePhonesList.add(savePhone);
                        }
                    }
                    if (maybePhonesList.size() != 0) {
                        showMaybePhones();
                    } else {
                        hideMayBeView();
                    }
                    // Runs after the list was shown, so a complete 11-digit number always ends
                    // with the list hidden and an avatar attempt. Shorter input falls back to the
                    // default picture.
                    if (inputPhone.length() == 11) {
                        hideMayBeView();
                        tryShowHeadPic(inputPhone);
                    } else {
                        resetHeadPic();
                    }
                }
            }
        };
    }

    protected SpannableString getSpanStr() {
        return null;
    }

    /**
     * Acts only while an avatar is showing. Clearing showingPhone lets the same number load its
     * avatar again when it is retyped.
     */
    protected void resetHeadPic() {
        if (!TextUtils.isEmpty(showingPhone)) {
            ivHead.setImageResource(R.drawable.pic_190);
            showingPhone = "";
        }
    }

    /**
     * 曾经登录过,自动显示头像
     */
    protected void tryShowHeadPic(String inputPhone) {

        // The key joins the number and Constant.host, so avatars are kept apart per server, for
        // example head_url_13800001111_ followed by the host. An empty result means no avatar is
        // known.
        String url = SharedPrefsUtil.getValue(mParent, "head_url_" + inputPhone + "_" + Constant.host, "");
        com.eltara.util.ToggleLog.d("getHeadPic", "url=" + url);
        // Skips when there is no URL or this number's avatar is already on screen.
        if (!TextUtils.isEmpty(url) && !showingPhone.equals(inputPhone)) {
            com.eltara.util.ToggleLog.d("getHeadPic", "切换显示");
            showingPhone = inputPhone;
            // The load is bound to this fragment's lifecycle, cropped to a circle, and falls back
            // to the default picture on error.
            Glide.with(this).load(url).error(R.drawable.pic_190).transform(new GlideCircleTransform(mParent)).into(ivHead);
        }
    }

    /**
     * Posts one runnable that re-posts itself every TIME ms until count reaches 0. Buttons are
     * locked while it ticks and unlocked on the final tick, which also restores the voice link.
     */
    protected void countDown() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (count == SUM) {
                    counter.setClickable(false);
                    // Post-decrement shows the current value and then lowers it, so the display
                    // runs from 30 down to 1.
                    String countNum = String.valueOf(count--) + "秒";
                    counter.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    counter.setTextColor(ContextCompat.getColor(mParent, R.color.textColor_888888));
                    counter.setText(countNum);
                    tv_get_voice_message.setClickable(false);
                    tv_get_voice_message.setText("收不到验证码？点此获得语音验证码");

                    handler.postDelayed(this, TIME);

                } else if (count < SUM && count > 0) {
                    String countNum = String.valueOf(count--) + "秒";
                    counter.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    counter.setTextColor(ContextCompat.getColor(mParent, R.color.textColor_888888));
                    counter.setText(countNum);
                    tv_get_voice_message.setText("收不到验证码？点此获得语音验证码");
                    tv_get_voice_message.setClickable(false);
                    handler.postDelayed(this, TIME);
                } else if (count == 0) {
                    count = SUM;
                    counter.setClickable(true);
                    counter.setText("获取验证码");
                    counter.setBackgroundResource(R.drawable.btn_daoshu_pressed);
                    counter.setTextColor(ContextCompat.getColor(mParent, R.color.blue_kuaidi100));
                    setVoiceText();
                    tv_get_voice_message.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Same self-re-posting loop for the voice code, but with pre-decrement, so the text runs from
     * 29 down to 0. The SMS button stays unclickable until the voice counter resets.
     */
    protected void countDownVoiceMessage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (countVoice == SUM) {
                    countVoice--;
                    tv_get_voice_message.setClickable(false);
                    counter.setClickable(false);
                    String text = "已发送，请注意接听电话," + String.valueOf(countVoice) + "秒后可重发";
                    tv_get_voice_message.setText(text);
                    handler.postDelayed(this, TIME);


                } else if (countVoice < SUM && countVoice > 0) {
                    countVoice--;
                    String text = "已发送，请注意接听电话," + countVoice + "秒后可重发";
                    tv_get_voice_message.setText(text);
                    counter.setClickable(false);
                    handler.postDelayed(this, TIME);
                } else if (countVoice == 0) {
                    countVoice = SUM;
                    counter.setClickable(true);
                    // Restores the voice link text and clickability. The SMS counter is untouched,
                    // so its button text stays as it was.
                    setVoiceText();
                }
            }
        });
    }


    /**
     * 语音验证码Text
     */
    private void setVoiceText() {
        // Shows the voice-code prompt with its last phrase in blue. The empty clickable span adds
        // no action, and taps go to the view's own listener. A transparent highlight avoids a tap
        // colour, and the method also restores the link after each countdown.
        String str = "收不到验证码？点此获得语音验证码";
        SpannableString sp = new SpannableString(str);
        int start = str.indexOf("语音验证码");
        int end = str.length();

        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R.color.blue_kuaidi100)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_get_voice_message.setText(sp);
        tv_get_voice_message.setClickable(true);
        tv_get_voice_message.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Created without a Looper, so it uses the looper of the thread that builds the fragment. Both
     * countdowns post their UI updates here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 0 carries toast text in obj. The code-sent text also starts the
            // SMS countdown.
            if (msg.what == 0) {
                String toast = msg.obj.toString();
                showToast(toast);
                if (toast.equals(CODESEND)) {
                    countDown();
                }
            }
        }
    };

    private void hideMayBeView() {
        // INVISIBLE keeps the list's space in the layout, so the views below do not jump.
        savePhonesContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Old rows are removed first so only the current matches show. Tapping a row fills the field,
     * which runs the watcher again, and a full 11-digit match then hides the list and loads the
     * avatar.
     */
    private void showMaybePhones() {
        savePhonesContainer.setVisibility(View.VISIBLE);
        savePhonesContainer.removeAllViews();
        for (final String phone : maybePhonesList) {
            TextView tv = new TextView(mParent);
            tv.setText(phone);
            tv.setTextSize(18);
            // 10 dp of padding on each side of a row.
            int padding = ToolUtil.dp2px(10);
            tv.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etPhone.setText(phone);
                    etPhone.setSelection(phone.length());
                }
            });
            savePhonesContainer.addView(tv, layoutParams);
        }
    }

    private void getSavePhones() {
        // Numbers are stored as one comma-separated string under phones. The empty check matters
        // because splitting an empty string gives one empty entry.
        String phones = SharedPrefsUtil.getValue(mParent, "phones", "");
        if (!TextUtils.isEmpty(phones)) {
            String[] split = phones.split(",");
            for (String phone : split) {
                savePhonesList.add(phone);
            }
        }
    }

    /**
     * Appends only unseen numbers, compared exactly. With "13800001111" stored, saving
     * "13900002222" writes "13800001111,13900002222", and saving "13800001111" again returns
     * without writing.
     */
    protected void savePhone(String phone) {
        String savePhones = SharedPrefsUtil.getValue(mParent, "phones", "");
        if (!TextUtils.isEmpty(savePhones)) {
            String[] split = savePhones.split(",");
            for (int i = 0; i < split.length; i++) {
                String savePhone = split[i];
                if (savePhone.equals(phone)) {
                    return;
                }
            }
            savePhones = savePhones + ",";
            savePhones = savePhones + phone;
            SharedPrefsUtil.putValue(mParent, "phones", savePhones);
        } else {
            SharedPrefsUtil.putValue(mParent, "phones", phone);
        }
    }

    /**
     * 获取验证码，urlSuffix不为空时为语音验证码
     */
    protected void getPasscodeNew(final String msg, String urlSuffix) {

        // Builds a login-code request for the given mobile. A non-empty urlSuffix turns it into a
        // voice request, and the response decides between starting a countdown, offering
        // registration or showing the server message.
        String url = Constant.host + Constant.valicodePath;
        HttpParams params = new HttpParams();
        params.put("method", "getcode");
        params.put("codetype", "KDCOURIERLOGIN");
        params.put("mobile", msg);
        params.put("shortcode", "true");

        boolean voiceFlag = false;
        if (!StringUtils.isEmpty(urlSuffix)) {
            voiceFlag = true;
        }


        if (voiceFlag) {
            params.put("smstype", urlSuffix);
            // Voice requests reuse the session id from the last successful code response.
            params.putHeaders("cookie", "MKTID=" + sessionId);
        }
        progressShow(voiceFlag ? "正在发送语音验证码..." : "正在发送验证码...");

        RxVolleyHttpHelper.getNoRetry(url, params, new HttpCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                progressHide();
                super.onFailure(errorNo, strMsg);
                toast("网络连接失败，请检查网络情况后重试");
            }

            @Override
            public void onSuccess(String s) {
                progressHide();
                try {
                    JSONObject json = new JSONObject(s);
                    String status = json.optString("status");
                    // Status is compared as text. optString gives an empty string for a missing
                    // field, so such replies fall to the generic failure branch.
                    if (status.equals("200")) {
                        progressHide();
                        // The message field of a success reply is kept as the session id for later
                        // voice requests.
                        sessionId = json.optString("message");
                        etPhone.clearFocus();
                        // Moves the cursor to the code field, ready for the code the user
                        // receives.
                        etCode.requestFocus();
                        if (StringUtils.isEmpty(urlSuffix)) {
                            toast("验证码已发送");
                            countDown();
                            isUseVoiceMessage = false;
                        } else {
                            //urlSuffix != null
                            ToastUtil.show(mParent, "快递100将拨打您电话，通过语音播报验证码，请接听来电");
                            countDownVoiceMessage();
                            isUseVoiceMessage = true;
                        }
                    } else if (status.equals("410") || status.equals("424")) {
                        // Both statuses lead to the not-registered dialog instead of an error
                        // message.
                        showRegisterDialog();
                    } else {
                        String message = json.optString("message");
                        toast("验证码发送失败，" + message);
                    }

                } catch (Exception e) {
                    toast("验证码发送失败（E）");
                    e.printStackTrace();
                }
            }
        });
    }

    private AlertDialog tipsRegisterDialog;

    /**
     * Built once and reused on later calls. Its positive button opens registration, and the
     * negative one only dismisses.
     */
    protected void showRegisterDialog() {
        if (tipsRegisterDialog == null) {
            tipsRegisterDialog = new AlertDialog.Builder(mParent).setTitle("该手机号码尚未注册").setPositiveButton("去注册", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    toRegister();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).create();
        }
        tipsRegisterDialog.show();
    }

    protected void toast(String t) {
        ToastUtil.show(mParent, t);
    }

    /**
     * The phone is passed only when it has exactly 11 characters. The activity is started through
     * mParent with request code 0, so the result returns to the activity.
     */
    protected void toRegister() {
        Intent intent = new Intent(mParent, RegisterMainViewImpl.class);
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            intent.putExtra("maybephone", phone);
        }
        mParent.startActivityForResult(intent, 0);
    }

    /**
     * Empty here. Subclasses supply the login action that Enter, the confirm button and the SMS
     * parser trigger.
     */
    public void autoToDo() {
    }

    /**
     * Registers on mParent for incoming SMS. When the parser extracts a code, it fills the code
     * field and runs autoToDo at once. The receiver stays registered until it is unregistered with
     * validCodeParser.
     */
    protected void registerSmsParser() {
        validCodeParser = new ValidCodeParser();
        validCodeParser.setValidCodeGetListener(new ValidCodeParser.ValidCodeGetListener() {
            @Override
            public void validCodeGet(String validCode) {
                etCode.setText(validCode);
                autoToDo();
            }
        });
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        mParent.registerReceiver(validCodeParser, intentFilter);
    }

    /**
     * 获取收件员信息成功进入主页
     */
    protected void inMainPage() {
        // Does nothing once the fragment is detached. Otherwise it starts the helper main activity
        // and finishes the login activity.
        Intent intent = new Intent(mParent, ActivityCourierHelperMain.class);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                boolean shouldAddAction = ((MainActivity) activity).shouldAddAction();
                // When MainActivity asks for it, each key and value parsed from the stored
                // passString is copied into the intent as a string extra.
                if (shouldAddAction) {
                    String passString = SharedPrefsUtil.getValue(getActivity(), "passString", "");
                    HashMap<String, String> mapFromPassStr = UriParser.getMapFromPassStr(passString);
                    Set<String> strings = mapFromPassStr.keySet();
                    for (String key : strings) {
                        String value = mapFromPassStr.get(key);
                        intent.putExtra(key, value);
                    }
                }
            }
            mParent.startActivity(intent);
            mParent.finish();
        }
    }

    /**
     * 保存登陆信息，下载快递公司列表，获取收件员信息列表
     */
    protected void parseLoginResult(JSONObject json) {

        //存储收件员信息
        LoginData.getInstance().paraseLoginBean(json.toString());
        //存储用户信息
        SharedPrefsUtil.putValue(mParent, LAST_LOGIN_USER_CAN_WECHAT_LOGIN + LoginData.getInstance().getLoginData().getPhone(), LoginData.getInstance().getLoginData().getIscashauth() == 1);

        //下载快递公司列表
        downloadCompanies();
        //获取收件员信息列表
        getCourierList();

    }

    /**
     * Resets DBHelper before CompanyDownloadService starts, so the download begins from that reset
     * state.
     */
    private void downloadCompanies() {
        DBHelper.reset();
        Intent intent = new Intent(mParent, CompanyDownloadService.class);
        mParent.startService(intent);
    }

    /**
     * Runs the network call on a plain background thread and stores the result in the static
     * MyApplication.courierList. Nothing waits for it, so the main page can open before the list
     * arrives.
     */
    private void getCourierList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MyApplication.courierList = HttpFunction.getCourierList();

            }
        }.start();
    }
}
