/*
 * Keeps the courier account's profile and status values in one private SharedPreferences file
 * named DATA, reached through a single lazily created instance. Each getter reads one key with a
 * fixed default, and each setter writes that key with apply(), so the in-memory value changes at
 * once and the disk write happens in the background. The preferences object is fetched from the
 * application context on first use and reused after that. The token getter differs: it reads
 * LoginData's login object, not this file. The upgrade flag's key includes the package name and
 * version code, so it only covers the installed version.
 */
package com.eltara.courier.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.CourierApplication;

/**
 * 数据中心
 */

public class UserAccount {
    /**
     * Created on the first getInstance call and held in a static field for the life of the
     * process.
     */
    private static UserAccount instance;
    /**
     * Null until getSharedPreferences first runs; every read and write goes through that method,
     * so none of them sees it null.
     */
    private SharedPreferences options;

    public static UserAccount getInstance() {
        if (instance == null) instance = new UserAccount();
        return instance;
    }

    private UserAccount() {

    }

    public SharedPreferences getSharedPreferences() {
        if (options == null) {
            // Uses the application context rather than a caller's context, so the cached object is
            // not tied to any screen.
            options = CourierApplication.getInstance().getApplicationContext().getSharedPreferences("DATA", Context.MODE_PRIVATE);
        }
        return options;
    }

    public boolean getWorkState() {
        // An unset key reads as true, so a fresh install counts as working until setAfterWork
        // stores false.
        return getSharedPreferences().getBoolean("workState", true);
    }

    public void setWorking() {
        setWorkState(true);
    }

    public void setAfterWork() {
        setWorkState(false);
    }

    public void setWorkState(boolean b) {
        getSharedPreferences().edit().putBoolean("workState", b).apply();
    }

    public String getToken() {
        // Comes from LoginData's current login object; the "token" key written by setToken is not
        // read here.
        return LoginData.getInstance().getLoginData().getToken();
    }

    public void setGuid(String token) {
        getSharedPreferences().edit().putString("guid", token).apply();
    }

    public void setNetPhone(String token) {
        getSharedPreferences().edit().putString("netPhone", token).apply();
    }

    public String getNetPhone() {
        return getSharedPreferences().getString("netPhone", null);
    }

    public String getNetName() {
        return getSharedPreferences().getString("netName", null);
    }

    public int getApproved() {
        // An unset approval value reads as 1, while an unset avatared value below reads as 0.
        return getSharedPreferences().getInt("approved", 1);
    }

    public void setApproved(int value) {
        getSharedPreferences().edit().putInt("approved", value).apply();
    }

    public void setAvatared(int avataredStatus) {
        getSharedPreferences().edit().putInt("avatared", avataredStatus).apply();
    }

    public int getAvatared() {
        return getSharedPreferences().getInt("avatared", 0);
    }

    public void setNetName(String token) {
        getSharedPreferences().edit().putString("netName", token).apply();
    }

    public void setComName(String name) {
        getSharedPreferences().edit().putString("comName", name).apply();
    }

    public String getComName() {
        return getSharedPreferences().getString("comName", null);
    }

    public void setComNum(String num) {
        getSharedPreferences().edit().putString("comNum", num).apply();
    }

    public String getComNum() {
        return getSharedPreferences().getString("comNum", null);
    }


    public String getGuid() {
        return getSharedPreferences().getString("guid", null);
    }


    public void setToken(String token) {
        getSharedPreferences().edit().putString("token", token).apply();
    }


    /**
     * The default 0 is boxed into a Long, so this never returns null.
     */
    public Long getCourierid() {
        return getSharedPreferences().getLong("courierid", 0);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed for putLong.
     */
    public void setCourierid(Long token) {
        getSharedPreferences().edit().putLong("courierid", token).apply();
    }

    public String getAvatar() {
        return getSharedPreferences().getString("avatar", null);
    }

    public void setAvatar(String name) {
        getSharedPreferences().edit().putString("avatar", name).apply();
    }

    public String getName() {
        return getSharedPreferences().getString("name", null);
    }

    public void setName(String name) {
        getSharedPreferences().edit().putString("name", name).apply();
    }

    public String getPhone() {
        // Unlike the other string getters, an unset phone reads as an empty string, not null.
        return getSharedPreferences().getString("phone", "");
    }

    public void setPhone(String phone) {
        getSharedPreferences().edit().putString("phone", phone).apply();
    }


    public long getLastLocationTime() {
        // 0 means no location time has been stored yet.
        return getSharedPreferences().getLong("lt", 0);

    }

    public void setLastLocationTime(long lt) {
        getSharedPreferences().edit().putLong("lt", lt).apply();
    }

    public boolean getMustUpgrade(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // For package "com.example" at version code 12, the key is "com.example12mustUpgrade";
            // after an upgrade the key changes and the flag reads false again.
            return getSharedPreferences().getBoolean(info.packageName + info.versionCode + "mustUpgrade", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup failed; reads the unversioned key that
        // setMustUpgrade writes in the same case.
        return getSharedPreferences().getBoolean("mustUpgrade", false);
    }

    public void setMustUpgrade(Context context, boolean value) {

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            getSharedPreferences().edit().putBoolean(info.packageName + info.versionCode + "mustUpgrade", value).apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // The fallback write happens only inside the catch, so a flag stored under the
            // versioned key is never copied here.
            getSharedPreferences().edit().putBoolean("mustUpgrade", value).apply();
        }
    }

    public int getAlive() {
        return getSharedPreferences().getInt("alive", 0);
    }

    public void setAlive(int alive) {
        getSharedPreferences().edit().putInt("alive", alive).apply();
    }

    /**
     * @return 0 验证用户
     */
    public int getIsMarket() {
        // An unset value reads as 0, the verified-user case.
        return getSharedPreferences().getInt("ismarket", 0);
    }

    public void setIsMarket(int alive) {
        getSharedPreferences().edit().putInt("ismarket", alive).apply();
    }

    /**
     * 非市场用户 => true
     */
    public boolean isVerifyAndNotMarketUsers() {
        // Because the default is 0, an account that never stored this value also returns true.
        return getIsMarket() == 0;
    }


}
