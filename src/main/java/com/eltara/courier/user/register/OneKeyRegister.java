/*
 * Configures the one-key phone-number registration page and starts the verify SDK's auth flow,
 * whose result goes to a LoginViewModel. One instance is used: setOtherViewClick and setUIConfig
 * prepare the page, then registerAuth opens it. The UI is built as in the login variant, except
 * that the bottom link records an analytics event and forwards to the OtherViewClick callback.
 * registerAuth keeps the view model only through a WeakReference field. Its result listener either
 * starts registerByOneKey, records a back-out, or shows a fallback toast, and page events update a
 * static value on LoginViewModel.
 */
package com.eltara.courier.user.register;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.user.R;
import com.eltara.courier.user.login.vm.LoginViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class OneKeyRegister {
    private static final int LOG_BTN_OFFSET_Y_LAND = 210;
    /**
     * Held weakly so the SDK listener created in registerAuth does not keep the view model alive.
     * It is reassigned on every registerAuth call and read only when the result arrives, so the
     * latest caller's view model receives the result.
     */
    private WeakReference<LoginViewModel> loginViewModel;

    /**
     * Read at click time, not when the page is built, so it may be set before or after
     * setUIConfig; when it is null, clicks only record the analytics event.
     */
    OtherViewClick otherViewClick;

    public void setOtherViewClick(OtherViewClick otherViewClick) {
        this.otherViewClick = otherViewClick;
    }

    public void setUIConfig(Context context) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(context), getLandscapeConfig(context));
    }

    private JVerifyUIConfig getLandscapeConfig(Context context) {

        JVerifyUIConfig.Builder uiConfig = initConfig(context);

        // Only landscape sets setPrivacyOffsetY(10); portrait relies on the top offset of 330 from
        // initConfig.
        uiConfig.setLogoOffsetY(30)
                .setNumFieldOffsetY(150)
                .setSloganOffsetY(188)
                .setLogBtnOffsetY(LOG_BTN_OFFSET_Y_LAND)
                .setPrivacyOffsetY(10);

        return uiConfig.build();
    }

    /**
     * Returns a fresh, unbuilt builder per call so the portrait and landscape offsets set
     * afterwards stay separate. The toast uses the application context so it does not hold on to
     * the passed context.
     */
    private JVerifyUIConfig.Builder initConfig(Context context) {
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder();
        int navColor = ContextExtKt.color(R.color.app_back);
        int appPrivacyColor = ContextExtKt.color(R.color.top_bar_color);
        List<PrivacyBean> privacyList = new ArrayList<>();
        privacyList.add(new PrivacyBean("隐私政策", "https://c.parcelapp.example/privacy.html", "、"));
        privacyList.add(new PrivacyBean("用户协议", "https://c.parcelapp.example/agreement.html", "与"));
        uiConfig
                .setAuthBGImgPath("auth_page_bg")
                .setNavColor(navColor)
                .setNavText("")
                .setStatusBarColorWithNav(true)
                .setNavReturnImgPath("btn_back_pressed")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoImgPath("avatar_courier")
                .setLogoHidden(false)
                .setNumberSize(24)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键注册")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(42)
                .setLogBtnImgPath("auth_btn_login")
                .setPrivacyText("阅读并同意", "，并使用本机号码注册")
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#317EE7"))
                .setUncheckedImgPath("check_box_nochoose")
                .setCheckedImgPath("check_box_chosen")
                .setSloganTextColor(0XFF999999)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetX(20)
                .setPrivacyTopOffsetY(330)
                .setPrivacyCheckboxSize(12)
                .setPrivacyNavColor(appPrivacyColor)
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarTransparent(false)
                .setPrivacyStatusBarHidden(false)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyWithBookTitleMark(true)
                .enableHintToast(true, Toast.makeText(context.getApplicationContext(), "请先阅读并同意协议", Toast.LENGTH_SHORT));
        return uiConfig;
    }

    private JVerifyUIConfig getPortraitConfig(Context context) {

        JVerifyUIConfig.Builder uiConfig = initConfig(context);

        uiConfig.setLogoOffsetY(50)
                .setNumFieldOffsetY(200)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(264);

        TextView mobile = new TextView(context);
        mobile.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mobile.setGravity(Gravity.CENTER);
        layoutParams.setMargins(0, ContextExtKt.dip2px(146f), 0, 0);
        mobile.setText("注册包裹通收件端");
        mobile.setTextSize(16);
        mobile.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        mobile.setLayoutParams(layoutParams);

        uiConfig.addCustomView(mobile, false, null);

        TextView otherRegisterTv = new TextView(context);
        otherRegisterTv.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams otherParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherRegisterTv.setGravity(Gravity.CENTER);
        int padding8 = ContextExtKt.dip2px(8);
        otherRegisterTv.setPadding(padding8, padding8, padding8, padding8);
        otherParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherParam.setMargins(0, 0, 0, ContextExtKt.dip2px((50)));
        otherRegisterTv.setText("其他手机号注册");
        otherRegisterTv.setTextSize(16);
        otherRegisterTv.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        otherRegisterTv.setLayoutParams(otherParam);
        // The analytics event is counted before the null check, so it is recorded even when no
        // OtherViewClick has been set.
        uiConfig.addCustomView(otherRegisterTv, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JAnalyticsUtil.countEvent("Register_QuickRegister_OtherNumber");
                if (otherViewClick != null) {
                    otherViewClick.otherRegisterClick();
                }
            }
        });

        return uiConfig.build();
    }

    public interface OtherViewClick {
        void otherRegisterClick();
    }

    /**
     * Stores the view model before calling loginAuth, because the result listener reads it back
     * through the field rather than a captured local.
     */
    public void registerAuth(Context context, LoginViewModel loginViewModel) {
        this.loginViewModel = new WeakReference<>(loginViewModel);
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                // Only code 6000 leads to registration: content is passed to registerByOneKey
                // together with MobileInfos values for this context. If the view model has already
                // been collected, only the analytics event is recorded and nothing else happens.
                if (code == 6000) {
                    JAnalyticsUtil.countEvent("Register_QuickRegister_LocalNumber");
                    if (OneKeyRegister.this.loginViewModel.get() != null) {
                        OneKeyRegister.this.loginViewModel.get()
                                .registerByOneKey(content, MobileInfos.getTra(context), MobileInfos.getPackageName(context));
                    }
                } else if (code == 6002) {//在授权页面返回
                    JAnalyticsUtil.countEvent("Register_QuickRegister_back");
                } else {
                    // Every code other than 6000 and 6002 lands here, so a back-out (6002) ends
                    // silently while any other outcome shows this toast.
                    ToastExtKt.toast("请使用其他方式注册");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Timber.d("[onEvent]. " + cmd + "|" + msg);
                // The value becomes true only for cmd 2 and is reset to false by any other event,
                // so it reflects the most recent page event rather than accumulating.
                LoginViewModel.setBoolInRegisterPage(cmd == 2);
            }
        });
    }
}
