/*
 * Turns the login screen into a WeChat login. initViewAndData replaces the login module with a
 * single WeChat view. Tapping it clears any stored WeChat authorization through UMShareAPI and,
 * once that completes, starts a new authorization with umAuthListener. That listener passes openid
 * and uid to loginByWeChat, which posts a WEIXIN login. Success saves the returned phone as
 * lastLoginPhone, parses the result and opens the main page; failure shows
 * WechatLoginFailFragment. The login-way labels and the span string switch to the password or
 * SMS-code login fragments.
 */
package com.eltara.courier.login;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class WeChatLoginFragment extends BaseLoginFragment {
    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Clears the container first so the WeChat view is its only child; the view is inflated
        // with attachToRoot false and then added once by hand.
        rl_login_module.removeAllViews();
        View inflate = LayoutInflater.from(mParent).inflate(R.layout.view_login_by_wechat, rl_login_module, false);
        // Gives the module a fixed 200dp height, places it below login_head and adds a 22dp top
        // margin, all converted with dp2px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ToolUtil.dp2px(200));
        lp.addRule(RelativeLayout.BELOW, R.id.login_head);
        lp.topMargin = ToolUtil.dp2px(22);
        rl_login_module.setLayoutParams(lp);
        rl_login_module.addView(inflate);
        // The whole inflated view is the tap target, not a single button inside it.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAuth();
            }
        });
        setLoginWays();
    }

    /**
     * Login starts only from onComplete, after the old authorization is gone; if revoking fails or
     * is cancelled, the user sees a toast and no login request is sent.
     */
    private void deleteAuth() {
        UMShareAPI umShareAPI = UMShareAPI.get(mParent);
        umShareAPI.deleteOauth(mParent, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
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
     * Shared by every authorization attempt: onStart shows progress, and each ending (complete,
     * error, cancel) hides it.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToggleLog.d("thirdLogin", "start");
            progressShow("正在获取微信授权页面...");
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map ends the flow quietly: progress is hidden and no login is sent.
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
                // Logs every key the platform returned, including ones not read above.
                Set<String> strings = data.keySet();
                for (String s : strings) {
                    ToggleLog.d("thirdLogin", s + "=" + data.get(s));
                }
                // Progress is shown again right after being hidden and stays up until a
                // loginByWeChat callback hides it.
                progressShow("正在登录...");
                // The openid value is passed as openId and the uid value as the unionid parameter.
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
     * Label 1 opens password login and label 2 opens SMS-code login, each replacing the current
     * fragment in fragment_container.
     */
    @Override
    protected void setLoginWays() {
        tv_login_ways1.setText("密码登录");
        tv_login_ways2.setText("验证码登录");
        tv_login_ways1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_login_password, 0, 0, 0);
        tv_login_ways2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_login_phone, 0, 0, 0);
        tv_login_ways1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(R.id.fragment_container, new PasswordLoginFragment(), false);
            }
        });
        tv_login_ways2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(R.id.fragment_container, new ValinCodeLoginFramgment(), false);
            }
        });
    }

    @Override
    protected SpannableString getSpanStr() {
        String spanStr1 = "密码登录";
        String spanStr2 = "手机验证码登录";
        String spanStr = spanStr1 + " | " + spanStr2;
        SpannableString spannableString = null;
        // indexOfPwd and indexOfRegister are reused as start and end indexes for the second span.
        int indexOfPwd = spanStr.indexOf(spanStr1);
        int indexOfRegister = indexOfPwd + spanStr1.length();
        spannableString = new SpannableString(spanStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                replaceFragment(R.id.fragment_container, new PasswordLoginFragment(), false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link styling from super but removes the underline.
                ds.setUnderlineText(false);
            }
        }, indexOfPwd, indexOfRegister, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexOfPwd = spanStr.indexOf(spanStr2);
        indexOfRegister = indexOfPwd + spanStr2.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                replaceFragment(R.id.fragment_container, new ValinCodeLoginFramgment(), false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, indexOfPwd, indexOfRegister, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 微信登录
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
                // Saved before parsing; optString gives an empty string when the response has no
                // "phone", which then clears the stored value.
                SharedPrefsUtil.putValue(mParent, "lastLoginPhone", json.optString("phone"));
                parseLoginResult(json);
                inMainPage();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("登录失败，" + info);
                // On failure this fragment is hidden and the help screen is shown, so the user can
                // retry or register from there.
                hideAndShow(R.id.fragment_container, WeChatLoginFragment.this, new WechatLoginFailFragment());
            }
        });
    }
}
