/*
 * Help screen shown after a failed WeChat login, with a title and a three-line tip. Two phrases in
 * the tip are tappable. "更换微信授权" clears the stored WeChat authorization and then starts a new one
 * through umAuthListener. "去注册" opens RegisterMainViewImpl for a result. A successful
 * authorization posts the same WEIXIN login request as WeChatLoginFragment; success parses the
 * result and opens the main page, while failure only shows a toast and keeps this screen.
 */
package com.eltara.courier.login;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p> desc:微信登录失败界面</p>
 */
public class WechatLoginFailFragment extends BaseLoginFragment {
    private TextView tv_help_tips;

    /**
     * Asks the base fragment to show a title bar, whose text comes from getTitle.
     */
    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fail_login_by_wechat;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public WechatLoginFailFragment() {
    }

    @NonNull
    @Override
    public String getTitle() {
        return "微信登录";
    }

    @Override
    protected void initViewAndData(View view) {
        tv_help_tips = (TextView) view.findViewById(R.id.tv_help_tips);
        tv_help_tips.setText(getSpanString());
        // Without LinkMovementMethod, taps on the ClickableSpans in this TextView would not be
        // delivered.
        tv_help_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each range comes from indexOf on the built text, which finds the first match, so neither
     * phrase may appear earlier in the text. For example, the first phrase starts at 18: "1." plus
     * 12 characters plus 4 spaces.
     */
    private SpannableString getSpanString() {
        StringBuilder sb = new StringBuilder().append("1.更换其他微信账号授权登录    ");
        String clickableStr1 = "更换微信授权";
        sb.append(clickableStr1).append("\n");
        sb.append("2.如果是新用户，请先注册    ");
        String clickableStr2 = "去注册";
        sb.append(clickableStr2).append("\n");
        sb.append("3.如果已注册收件端用户，请先绑定微信提现账户");
        String toShow = sb.toString();
        SpannableString spannableString = new SpannableString(toShow);
        int indexOf = toShow.indexOf(clickableStr1);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                deleteAuth();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, indexOf, indexOf + clickableStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same range as the click span above, so the phrase shows in the app's blue
        // without an underline.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent, R.color.blue_kuaidi100)), indexOf, indexOf + clickableStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexOf = toShow.indexOf(clickableStr2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mParent, RegisterMainViewImpl.class);
                // Started through the parent activity with request code 0, so any result goes to
                // that activity.
                mParent.startActivityForResult(intent, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, indexOf, indexOf + clickableStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mParent, R.color.blue_kuaidi100)), indexOf, indexOf + clickableStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Unlike WeChatLoginFragment, an error or cancel while revoking does nothing here: no toast
     * and no progress change.
     */
    private void deleteAuth() {
        UMShareAPI umShareAPI = UMShareAPI.get(mParent);
        umShareAPI.deleteOauth(mParent, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                UmengUtil.weixinThirdLogin(mParent,umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });

    }
    final UMAuthListener umAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToggleLog.d("thirdLogin", "start");
            progressShow("正在获取微信授权页面...");
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null result map only hides progress, so no login request is made.
            if (data == null) {
                progressHide();
            } else {
                ToggleLog.d("thirdLogin", "success");
                progressHide();
                //获取uid
                String uid = data.get("uid");
                ToggleLog.d("thirdLogin", "uid=" + uid);
                //获取名字
                String name = data.get("name");
                ToggleLog.d("thirdLogin", "name=" + name);
                //获取性别
                String gender = data.get("gender");
                ToggleLog.d("thirdLogin", "gender=" + gender);
                //获取头像
                String iconurl = data.get("iconurl");
                ToggleLog.d("thirdLogin", "iconurl=" + iconurl);
                String openid = data.get("openid");
                ToggleLog.d("thirdLogin", "openId=" + openid);
                // This progress stays up until a loginByWeChat callback hides it.
                progressShow("正在登录...");
                loginByWeChat(openid, uid);
            }
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToggleLog.d("thirdLogin", "error");
            progressHide();
            showToast("获取授权出错");
            t.printStackTrace();
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToggleLog.d("thirdLogin", "cancel");
            progressHide();

        }
    };

    /**
     * Sends the same request as WeChatLoginFragment but does not save lastLoginPhone, and on
     * failure the user stays on this screen.
     */
    @Override
    protected void loginByWeChat(String openId, String unionid) {

        MyHttpParams params = new MyHttpParams();
        params.put("method", "login");
        params.put("logintype", "WEIXIN");
        params.put("unionid", unionid);
        params.put("openid", openId);
        RxVolleyHttpHelper.post(Constant.host + Constant.loginPath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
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
}
