// Stand-in for Jiguang JVerification (JVerifyUIConfig): records the authorization page settings the app makes; no page is ever shown (not the vendor's code).
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, Object> settings;
    private final List<View> customViews;

    JVerifyUIConfig(Builder builder) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) { return put("authBGImgPath", path); }

        public Builder setNavColor(int color) { return put("navColor", color); }

        public Builder setNavText(String text) { return put("navText", text); }

        public Builder setStatusBarColorWithNav(boolean withNav) { return put("statusBarColorWithNav", withNav); }

        public Builder setNavReturnImgPath(String path) { return put("navReturnImgPath", path); }

        public Builder setLogoWidth(int width) { return put("logoWidth", width); }

        public Builder setLogoHeight(int height) { return put("logoHeight", height); }

        public Builder setLogoImgPath(String path) { return put("logoImgPath", path); }

        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }

        public Builder setLogoOffsetY(int offsetY) { return put("logoOffsetY", offsetY); }

        public Builder setNumberSize(int size) { return put("numberSize", size); }

        public Builder setNumberColor(int color) { return put("numberColor", color); }

        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }

        public Builder setSloganOffsetY(int offsetY) { return put("sloganOffsetY", offsetY); }

        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }

        public Builder setLogBtnText(String text) { return put("logBtnText", text); }

        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }

        public Builder setLogBtnTextSize(int size) { return put("logBtnTextSize", size); }

        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }

        public Builder setLogBtnImgPath(String path) { return put("logBtnImgPath", path); }

        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }

        public Builder setPrivacyText(String beginText, String endText) {
            return put("privacyText", new String[]{beginText, endText});
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            return put("privacyNameAndUrlBeanList", beans == null ? null : new ArrayList<>(beans));
        }

        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }

        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setUncheckedImgPath(String path) { return put("uncheckedImgPath", path); }

        public Builder setCheckedImgPath(String path) { return put("checkedImgPath", path); }

        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }

        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }

        public Builder setPrivacyOffsetX(int offsetX) { return put("privacyOffsetX", offsetX); }

        public Builder setPrivacyOffsetY(int offsetY) { return put("privacyOffsetY", offsetY); }

        public Builder setPrivacyTopOffsetY(int offsetY) { return put("privacyTopOffsetY", offsetY); }

        public Builder setPrivacyCheckboxSize(int size) { return put("privacyCheckboxSize", size); }

        public Builder setPrivacyNavColor(int color) { return put("privacyNavColor", color); }

        public Builder setPrivacyStatusBarColorWithNav(boolean withNav) { return put("privacyStatusBarColorWithNav", withNav); }

        public Builder setPrivacyStatusBarTransparent(boolean transparent) { return put("privacyStatusBarTransparent", transparent); }

        public Builder setPrivacyStatusBarHidden(boolean hidden) { return put("privacyStatusBarHidden", hidden); }

        public Builder setPrivacyTextCenterGravity(boolean center) { return put("privacyTextCenterGravity", center); }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) { return put("privacyWithBookTitleMark", withMark); }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return put("hintToast", enable ? toast : null);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            if (view != null) {
                customViews.add(view);
            }
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
