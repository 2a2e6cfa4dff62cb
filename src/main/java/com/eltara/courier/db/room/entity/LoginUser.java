/*
 * Maps a Room table with one row per mobile number, keyed by that number, holding an optional
 * avatar and a login timestamp; the column constants let code outside the class name the table and
 * its columns.
 */
package com.eltara.courier.db.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 登录用户账号记录
 */
@Entity(tableName = LoginUser.TABLE_NAME, primaryKeys = {LoginUser.COLUMN_MOBILE})
public class LoginUser {
    public static final String TABLE_NAME = "login_user";
    public static final String COLUMN_LOGIN_TIME = "login_time";
    static final String COLUMN_MOBILE = "mobile";
    private static final String COLUMN_AVATAR = "avatar";

    // Primary key column; the empty-string default keeps it non-null for rows built with the
    // no-argument constructor.
    @ColumnInfo(name = COLUMN_MOBILE)
    @NonNull
    public String mobile = "";

    @ColumnInfo(name = COLUMN_AVATAR)
    public String avatar;

    @ColumnInfo(name = COLUMN_LOGIN_TIME)
    public long loginTime;

    public LoginUser(){

    }

    public LoginUser(String mobile, String avatar, long loginTime) {
        this.mobile = mobile;
        this.avatar = avatar;
        this.loginTime = loginTime;
    }
}
