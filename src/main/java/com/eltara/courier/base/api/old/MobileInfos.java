/*
 * Collects device, app and install identity values for request parameters. Each value is cached in
 * a static field on first read, so later calls skip the system lookups. Package data comes from
 * one cached PackageInfo. The install id tra is a random UUID persisted in default shared
 * preferences, and the device id reuses a value stored in UserPref, falling back to tra.
 * getDeviceInfo and getBasicJSONParams build the same key set, as a JSONObject and as a map. The
 * caches are plain static fields with no locking and no setters.
 */
package com.eltara.courier.base.api.old;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.eltara.courier.base.cache.UserPref;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * host请求客户端基本信息获取
 */
public class MobileInfos {
    /**
     * Preference key under which the generated install id is stored; also used as the request
     * parameter name.
     */
    public static final String TRA = "tra";
    public static final String ANDROID = "android";
    private static String mDeviceModel;
    private static String mOsInfo;
    /**
     * -1 marks the version code as not yet read. It stays -1 if the package lookup fails, so the
     * next call tries again.
     */
    private static int mAppVersionCode = -1;
    private static String mAppVersionName;
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static String mPackageName;
    private static String mTra;
    /**
     * Shared by the version and package-name getters. It stays null after a failed lookup, so the
     * next call retries.
     */
    private static PackageInfo mPackageInfo;
    /**
     * Per-process UUID, held only in memory and regenerated after a restart, unlike the persisted
     * tra.
     */
    private static String randomString;
    private static PackageInfo getPackageInfo(Context ctx) {
        if (mPackageInfo == null) {
            try {
                mPackageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mPackageInfo = null;
            }
        }
        return mPackageInfo;
    }

    public static String getOSInfo() {
        // Concatenates with no separator: release 11 gives android11.
        if (TextUtils.isEmpty(mOsInfo)) mOsInfo = ANDROID + android.os.Build.VERSION.RELEASE;
        return mOsInfo;
    }

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(mDeviceModel)) mDeviceModel = Build.MODEL;
        return mDeviceModel;
    }

    public static int getAppVersionCode(Context ctx) {
        if (-1 == mAppVersionCode) {
            PackageInfo packageInfo = getPackageInfo(ctx);
            if (packageInfo != null) mAppVersionCode = packageInfo.versionCode;
        }
        return mAppVersionCode;
    }

    public static String getAppVersionName(Context ctx) {
        if (TextUtils.isEmpty(mAppVersionName)) {
            PackageInfo packageInfo = getPackageInfo(ctx);
            if (packageInfo != null) mAppVersionName = packageInfo.versionName;
        }
        return mAppVersionName;
    }

    public static int getScreenWidth(Activity act) {
        // Width and height are each cached from the first activity passed in, so later window
        // changes are not reflected.
        if (mScreenWidth == 0) mScreenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
        return mScreenWidth;
    }

    public static int getScreenHeight(Activity act) {
        if (mScreenHeight == 0) mScreenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
        return mScreenHeight;
    }

    public static String getPackageName(Context ctx) {
        if (TextUtils.isEmpty(mPackageName)) {
            PackageInfo packageInfo = getPackageInfo(ctx);
            // Falls back to the literal unknow when package info is missing, and that text is then
            // cached like a real name.
            if (packageInfo == null) mPackageName = "unknow";
            else mPackageName = packageInfo.packageName;
        }
        return mPackageName;
    }

    public static boolean isGPSOpen(final Context context) {
        final LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns true when either GPS or network location is enabled, not only GPS.
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetLocation = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || isNetLocation;
    }

    /**
     * Reads the id from default preferences once per process. If it is absent, a UUID is generated
     * and saved with apply, which writes asynchronously. The same value is returned for the rest
     * of this run and reused after a restart.
     */
    public static String getTra(Context ctx) {
        if (TextUtils.isEmpty(mTra)) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
            String s = sp.getString(TRA, null);
            if (TextUtils.isEmpty(s)) {
                s = UUID.randomUUID().toString();
                sp.edit().putString(TRA, s).apply();
            }
            mTra = s;
        }
        return mTra;
    }

    /**
     * Returns null for a null context, an empty key or a missing metadata bundle. A key absent
     * from the bundle yields the text null, because String.valueOf turns a null object into that
     * word.
     */
    public static String getAppMetaData(Context ctx, String key) {
        String resultData = null;
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager
                        .GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = String.valueOf(applicationInfo.metaData.get(key));
                    }

                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;

    }

    /**
     * 获取机器唯一标识码
     */
    public static String getAndroidId(Context context) {
        try {
            // Only reads the value this method stored earlier and never queries the system id, so
            // the first call falls through to tra and stores it.
            String androidId = UserPref.INSTANCE.getString("KEY_LOCAL_ANDROID_ID", "");
            if (TextUtils.isEmpty(androidId))
                androidId = "";
            if (TextUtils.isEmpty(androidId) || TextUtils.equals("9774d56d682e549c", androidId)) {
                //有些手机获取到的android id返回的就是上面这个，做个滤空处理
                //取tra作为唯一标识
                androidId = MobileInfos.getTra(context);
            }
            // Writes the value back on every call, even when it is unchanged.
            UserPref.INSTANCE.putString("KEY_LOCAL_ANDROID_ID", androidId);
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if preference access throws.
        return "";
    }

    /**
     * Always returns an empty string.
     */
    public static String getSerialNumber() {
        return "";
    }


    public static String getRandomString() {
        if (TextUtils.isEmpty(randomString)) {
            randomString = UUID.randomUUID().toString();
        }
        return randomString;
    }
    /**
     * Returns an empty object for a null context. t is the current time in milliseconds.
     * JSONObject.put with a null value leaves the key out, so a null uchannel is simply absent.
     */
    public static JSONObject getDeviceInfo(Context instance){
        if (instance == null) {
            return new JSONObject();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("device_name", Build.MODEL);
            json.put("android_version", Build.VERSION.RELEASE);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("country_code", Locale.getDefault().getCountry());
            json.put("versionName", MobileInfos.getAppVersionName(instance));
            json.put("versionCode", MobileInfos.getAppVersionCode(instance));
            json.put("packageName", MobileInfos.getPackageName(instance));
            json.put("os_version",MobileInfos.getOSInfo());
            json.put("os_name",MobileInfos.getDeviceModel());
            json.put("t", System.currentTimeMillis());
            json.put("tra", MobileInfos.getTra(instance));
            json.put("uchannel", MobileInfos.getAppMetaData(instance,"UMENG_CHANNEL"));
            json.put("platform", "android");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  json;
    }


    /**
     * Same keys and values as getDeviceInfo, but in a HashMap, which keeps a null uchannel as a
     * null entry. There is no null-context check here, so a package lookup can throw; the catch
     * absorbs it and the map comes back partly filled.
     */
    public static Map<String, Object> getBasicJSONParams(Context instance) {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("device_name", Build.MODEL);
            params.put("android_version", Build.VERSION.RELEASE);
            params.put("language", Locale.getDefault().getLanguage());
            params.put("country_code", Locale.getDefault().getCountry());
            params.put("versionName", MobileInfos.getAppVersionName(instance));
            params.put("versionCode", MobileInfos.getAppVersionCode(instance));
            params.put("packageName", MobileInfos.getPackageName(instance));
            params.put("os_version",MobileInfos.getOSInfo());
            params.put("os_name",MobileInfos.getDeviceModel());
            params.put("t", System.currentTimeMillis());
            params.put("tra", MobileInfos.getTra(instance));
            params.put("uchannel", MobileInfos.getAppMetaData(instance,"UMENG_CHANNEL"));
            params.put("platform", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
