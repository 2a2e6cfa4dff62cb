/*
 * Plain record of a logged-in user's mobile, avatar and login time, with constants naming a
 * login_user table and its columns. The mobile field defaults to an empty string, while avatar
 * starts as null.
 */
package com.eltara.courier.user.login.model.po;

public class LoginUser {
    public static final String TABLE_NAME = "login_user";
    private static final String COLUMN_MOBILE = "mobile";
    private static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_LOGIN_TIME = "login_time";

    public String mobile = "";
    public String avatar;
    public long loginTime;

    public LoginUser() {
    }

    public LoginUser(String mobile, String avatar, long loginTime) {
        this.mobile = mobile;
        this.avatar = avatar;
        this.loginTime = loginTime;
    }
}
