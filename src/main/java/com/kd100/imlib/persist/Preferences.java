/*
 * Saves the login info as JSON under a single preference key and reads it back by parsing that
 * string into LoginInfo.
 */
package com.kd100.imlib.persist;

import com.kd100.imlib.sdk.auth.LoginInfo;
import com.kd100.imlib.util.ext.GsonExtKt;

public class Preferences {
    private static final String KEY_LOGIN_INFO = "login_info";

    public static LoginInfo getLoginInfo() {
        return GsonExtKt.fromJson(IMAppPref.INSTANCE.getString(KEY_LOGIN_INFO, null), LoginInfo.class);
    }

    public static void saveLoginInfo(LoginInfo info) {
        IMAppPref.INSTANCE.putString(KEY_LOGIN_INFO, GsonExtKt.toJson(info));
    }
}
