/*
 * Stores and reads app settings as typed key-value pairs in one private SharedPreferences file
 * named by SETTING. Each write opens its own editor, puts or removes one entry and calls commit(),
 * so the change reaches disk before the method returns; the boolean result of commit() is dropped.
 * Each typed getValue reads with the matching SharedPreferences getter and returns defValue when
 * the key is absent. Every operation has an overload that takes a Context and one that gets the
 * context from BaseApplication.get(). The KEY_ constants are key names for callers to pass in, and
 * getThisVersionAdjustDialogShowKey builds a key that differs per app version name.
 */
package com.eltara.courier.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.courier.base.BaseApplication;
import com.eltara.util.AppInfo;

public class SharedPrefsUtil {
    /**
     * Name of the preferences file used by every method here; changing it makes these methods read
     * a different file, so values already saved under the old name are no longer seen.
     */
    public static final String SETTING = "Setting";

    /**
     * These are key names only and nothing in this class reads them, so each key must always be
     * written and read with the same value type.
     */
    public static final String KEY_OTHER_SCAN_DEFAULT_OPEN = "otherScanDefaultOpen";
    public static final String KEY_EVER_SHOW_IF_OTHER_SCAN_DEFAULT_OPEN = "everShowIfOtherScanDefaultOpen";
    public static final String KEY_LAST_IS_OTHER_SCAN = "lastIsOtherScan";
    public static final String KEY_EVER_SHOW_CAN_BIND_BANK_CARD = "canBindBankCard";
    public static final String KEY_EVER_SHOW_CAN_REAL_NAME = "canRealName";
    public static final String KEY_TELL_PDO_UPDATE_NEVER_SHOW = "tellPDOUpdateNeverSHow";
    public static final String KEY_GET_QUICK_TIP_EVER_SHOW = "getQuickTipEverShow";
    public static final String KEY_GET_QUICK_LAST_WEIGHT = "getQuickLastWeight";

    public static final String KEY_LOCAL_PRINT_VERSION = "localVersion";
    public static final String KEY_SHOULD_SHOW_PDO_APPLY_FAIL_DIALOG = "shouldShowPDOApplyFailDialog";
    public static final String KEY_CREATE_ORDER_EVER_SHOW = "createOrderTipEverShow";

    public static final String KEY_PHONES = "phones";
    public static final String KEY_EVER_SET_PROTOCOL = "everSetProtocol";

    public static final String KEY_LIST_BOTTOM_BANNER_CLICK_CLOSE_TIME = "listBottomBannerClickCloseTime";
    public static final String KEY_COMPLETE_MARKET_INFO = "completeMarketInfo";
    public static final String KEY_ELE_SAVE_SHOW_QRCODE = "eleSaveShowQrcode";

    /**
     * 键值对存储
     */
    public static void putValue(Context context, String key, int value) {
        // A fresh editor per call means each putValue commits on its own, so writing several keys
        // costs one disk write per key.
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putInt(key, value);
        // commit() blocks until the write finishes, unlike apply(), so calling this on the main
        // thread does file I/O there.
        sp.commit();
    }

    /**
     * An int literal picks this overload, so a long must be passed as 5L; otherwise it is stored
     * as an int and a later getLong on that key throws ClassCastException.
     */
    public static void putValue(String key, int value) {
        putValue(BaseApplication.get(), key, value);
    }

    /**
     * 键值对存储
     */
    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        sp.commit();
    }

    public static void putValue(String key, boolean value) {
        putValue(BaseApplication.get(), key, value);
    }

    /**
     * 键值对存储
     */
    public static void putValue(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.commit();
    }

    public static void putValue(String key, String value) {
        putValue(BaseApplication.get(), key, value);
    }

    /**
     * 键值对存储
     */
    public static void putValue(Context context, String key, long value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE).edit();
        sp.putLong(key, value);
        sp.commit();
    }

    public static void putValue(String key, long value) {
        putValue(BaseApplication.get(), key, value);
    }

    /**
     * 获取
     */
    public static long getValue(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defValue.
        return sp.getLong(key, defValue);
    }

    /**
     * The type of defValue chooses the overload: getValue(key, 0) calls the int version, while
     * getValue(key, 0L) calls this one.
     */
    public static long getValue(String key, long defValue) {
        return getValue(BaseApplication.get(), key, defValue);
    }

    /**
     * 获取
     */
    public static int getValue(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        return getValue(BaseApplication.get(), key, defValue);
    }

    /**
     * 获取值
     */
    public static boolean getValue(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return getValue(BaseApplication.get(), key, defValue);
    }

    /**
     * 获取值
     */
    public static String getValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        // Returns defValue when the key is missing, which may be null if the caller passed null.
        return sp.getString(key, defValue);
    }

    public static String getValue(String key, String defValue) {
        return getValue(BaseApplication.get(), key, defValue);
    }

    /**
     * Removing a key that is not present still commits and leaves the file unchanged.
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit().remove(key);
        sp.commit();
    }

    /**
     * Deletes every entry in the SETTING file, including keys written by any caller and not only
     * the KEY_ constants above.
     */
    public static void clearValue(Context context) {
        SharedPreferences.Editor sp = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).edit().clear();
        sp.commit();
    }

    /**
     * Builds a key that changes with the app version name; version name 3.2.0 gives
     * WHAT_ADJUST_SHOW_3.2.0. A flag stored under this key is not found once the version name
     * changes.
     */
    public static String getThisVersionAdjustDialogShowKey() {
        return "WHAT_ADJUST_SHOW_" + getVersionName();
    }

    private static String getVersionName() {
        return AppInfo.getVersionName();
    }
}
