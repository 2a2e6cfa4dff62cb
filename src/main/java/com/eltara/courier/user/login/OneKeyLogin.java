/*
 * Builds the portrait and landscape layouts of the one-key phone-number login page and hands both
 * to JVerificationInterface in a single call. setUIConfig is the only entry point. Each
 * orientation starts from a fresh builder from initConfig, which fills in the shared look
 * (background, logo, number, button, privacy links and checkbox), and then sets its own vertical
 * offsets. Portrait also adds two custom text views: a title above the number and a bottom link
 * for logging in with another account. The class keeps no state, so calling it again rebuilds
 * everything.
 */
package com.eltara.courier.user.login;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.eltara.courier.base.R;
import com.eltara.courier.base.ext.ContextExtKt;

import java.util.ArrayList;
import java.util.List;

public class OneKeyLogin {
    /**
     * Button offset used only by the landscape layout; portrait passes its own literal 264, so
     * changing this leaves portrait untouched.
     */
    private static final int LOG_BTN_OFFSET_Y_LAND = 210;

    public static void setUIConfig(Context context) {
        // Both configs are built before the call, so new portrait text views are created on the
        // given context every time this runs; portrait is passed first, landscape second.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(context), getLandscapeConfig(context));
    }

    private static JVerifyUIConfig getLandscapeConfig(Context context) {

        JVerifyUIConfig.Builder uiConfig = initConfig(context);

        // Only landscape sets setPrivacyOffsetY(10); portrait relies solely on the top offset of
        // 330 set in initConfig.
        uiConfig.setLogoOffsetY(30)
                .setNumFieldOffsetY(150)
                .setSloganOffsetY(188)
                .setLogBtnOffsetY(LOG_BTN_OFFSET_Y_LAND)
                .setPrivacyOffsetY(10);

        return uiConfig.build();
    }

    /**
     * Returns an unbuilt builder so each caller can add its own offsets before build(); a new
     * builder per call keeps landscape and portrait settings from leaking into each other. The
     * hint toast is made from the application context so it does not hold on to the passed
     * context.
     */
    private static JVerifyUIConfig.Builder initConfig(Context context) {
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
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(42)
                .setLogBtnImgPath("auth_btn_login")
                .setPrivacyText("阅读并同意", "，并使用本机号码登录")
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

    private static JVerifyUIConfig getPortraitConfig(Context context) {

        JVerifyUIConfig.Builder uiConfig = initConfig(context);

        uiConfig.setLogoOffsetY(50)
                .setNumFieldOffsetY(200)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(264);

        // Full-width, centred title pushed down by a top margin of dip2px(146f); it is added with
        // false and a null callback, so no click handling is attached to it.
        TextView mobile = new TextView(context);
        mobile.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mobile.setGravity(Gravity.CENTER);
        layoutParams.setMargins(0, ContextExtKt.dip2px(146f), 0, 0);
        mobile.setText("登录包裹通收件端");
        mobile.setTextSize(16);
        mobile.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        mobile.setLayoutParams(layoutParams);

        uiConfig.addCustomView(mobile, false, null);

        // Bottom-aligned link with a bottom margin of dip2px(50) and padding of dip2px(8) on every
        // side, which enlarges its touch area; it is added with true and a null callback, so this
        // class attaches no click handling of its own.
        TextView otherLoginTv = new TextView(context);
        otherLoginTv.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams otherParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginTv.setGravity(Gravity.CENTER);
        int padding8 = ContextExtKt.dip2px(8);
        otherLoginTv.setPadding(padding8, padding8, padding8, padding8);
        otherParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherParam.setMargins(0, 0, 0, ContextExtKt.dip2px((50)));
        otherLoginTv.setText("登录其他帐号");
        otherLoginTv.setTextSize(16);
        otherLoginTv.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        otherLoginTv.setLayoutParams(otherParam);
        uiConfig.addCustomView(otherLoginTv, true, null);//设置自定义登录其他帐号按钮

        return uiConfig.build();
    }
}
