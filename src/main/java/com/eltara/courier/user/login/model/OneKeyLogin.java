/*
 * Builds the JVerify one-key login page in two variants, portrait and landscape, and registers
 * both with JVerificationInterface. Each variant starts from a fresh builder made by initConfig,
 * which sets the shared colors, images, login button, privacy links and consent toast. Each
 * variant then sets its own vertical offsets. Only the portrait variant adds two custom TextViews:
 * a title and an other-account button.
 */
package com.eltara.courier.user.login.model;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.ContextExtKt;

/**
 * 设置一键登录弹框
 **/
public class OneKeyLogin {

    // 横屏登录按钮Y偏移
    private final static int LOG_BTN_OFFSET_Y_LAND = 210;

    /**
     * 配置UI
     */
    public static void setUIConfig(Context ctx) {
        // initConfig makes a new builder on each call, so the two variants' offsets cannot
        // overwrite each other.
        JVerifyUIConfig portraitConfig = getPortraitConfig(ctx);
        JVerifyUIConfig landscapeConfig = getLandscapeConfig(ctx);
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landscapeConfig);
    }

    private static JVerifyUIConfig getLandscapeConfig(Context ctx) {

        // The landscape offsets are smaller than the portrait ones. The logo sits at 30 instead of
        // 50 and the login button at 210 instead of 264, which fits the shorter screen height.
        JVerifyUIConfig.Builder landscapeBuilder = initConfig(ctx);

        // 设置横屏偏移量
        landscapeBuilder.setLogoOffsetY(30)
                .setNumFieldOffsetY(150)
                .setSloganOffsetY(188)
                .setLogBtnOffsetY(LOG_BTN_OFFSET_Y_LAND)
                .setPrivacyOffsetY(10);
        return landscapeBuilder.build();
    }

    private static JVerifyUIConfig.Builder initConfig(Context ctx) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        final int primaryColor = ContextExtKt.color(R.color.app_back);
        // The primary color is used for the auth page's navigation bar and this top bar color for
        // the privacy page's bar. In the chain below, the image arguments are resource names, the
        // consent box starts unchecked, and the hint toast is built with the application context
        // rather than `ctx`.
        final int topBarColor = ContextExtKt.color(R.color.top_bar_color);

        // 整个授权页面的背景
        uiConfigBuilder.setAuthBGImgPath("auth_page_bg")
                .setNavColor(primaryColor)
                .setNavText("")
                .setStatusBarColorWithNav(true)
                .setNavReturnImgPath("btn_back_pressed")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoImgPath("avatar_courier")
                .setLogoHidden(false)
                .setNumberSize(24)
                .setNumberColor(0xFF333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(42)
                .setLogBtnImgPath("auth_btn_login")
                .setAppPrivacyOne("《速达通用户协议》", "https://m.courier-legal.example/about/law.jsp?from=kdandroid")
                .setAppPrivacyTwo("《隐私协议》","https://m.courier-legal.example/about/private.jsp?from=kdandroid")
                .setAppPrivacyColor(Color.parseColor("#888888"), Color.parseColor("#317EE7"))
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xFF999999)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(12)
                .setPrivacyNavColor(topBarColor)
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarTransparent(false)
                .setPrivacyStatusBarHidden(false)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .enableHintToast(true, Toast.makeText(ctx.getApplicationContext(), "请先阅读并同意协议", Toast.LENGTH_SHORT));
        // The builder is returned unbuilt so each caller can add its orientation offsets before
        // calling build.
        return uiConfigBuilder;
    }

    // 竖屏UI
    private static JVerifyUIConfig getPortraitConfig(Context ctx) {

        // Portrait offsets space the controls down the page: logo 50, number 200, slogan 230,
        // login button 264.
        JVerifyUIConfig.Builder portraitBuilder = initConfig(ctx);

        // 设置控件偏移量
        portraitBuilder.setLogoOffsetY(50)
                .setNumFieldOffsetY(200)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(264)
                .setPrivacyOffsetY(30);

        // 自定义授权布局TextView
        TextView titleView = new TextView(ctx);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        // The width matches the parent and the gravity is centered, so the text is centered
        // horizontally across the page.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER);
        // The top margin of 146dp, converted to pixels, places the title between the logo and the
        // number field.
        titleParams.setMargins(0, ContextExtKt.dip2px(146), 0, 0);
        titleView.setText("登录速达通收件端");
        titleView.setTextSize(16);
        titleView.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        titleView.setLayoutParams(titleParams);
        // Added with false and no listener, so the title acts only as a label.
        portraitBuilder.addCustomView(titleView, false, null);

        //授权页面其他登录方式按钮
        TextView otherLogin = new TextView(ctx);
        otherLogin.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLogin.setGravity(Gravity.CENTER);
        // 8dp converted to pixels and applied on all four sides, which enlarges the tap area
        // around the text.
        int padding10 = ContextExtKt.dip2px(8);
        otherLogin.setPadding(padding10, padding10, padding10, padding10);
        // A 310dp top margin places this button further down the page than the 146dp title.
        btnParams.setMargins(0, ContextExtKt.dip2px(310), 0, 0);
        otherLogin.setText("登录其他帐号");
        otherLogin.setTextSize(16);
        otherLogin.setTextColor(ContextExtKt.color(R.color.font_color_gray));
        otherLogin.setLayoutParams(btnParams);
        // Added with true and a null listener, unlike the title; no click handling for this view
        // is defined in this class.
        portraitBuilder.addCustomView(otherLogin, true, null);
        return portraitBuilder.build();
    }

}
