/*
 * Gathers facts about the device and the app: OS release, model, app version, screen size, package
 * name, location provider state, flash support and a random per-install identifier. Most getters
 * cache their value in a static field after the first lookup. The version and package getters
 * share one cached PackageInfo. When it cannot be read, they fall back to string resources or an
 * empty string. getDevicedInfo builds a JSON object from the application context and does not
 * touch these caches.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.R;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * @descrip 关于手机基本信息的类
 */

public class MobileInfos {
    public static final String KEY_OS = "OS:";
    public static final String KEY_MOBILE = "Mobile:";
    public static final String KEY_APP_VERSION = "AppVersion:";
    public static final String ANDROID = "android";
    /**
     * Each getter fills its field on the first call and returns that field afterwards, so later
     * changes are not seen while the process lives.
     */
    private static String mOsInfo;
    private static String mDeviceModel;
    /**
     * -1 marks the version code as not yet read.
     */
    private static int mAppVersionCode = -1;
    private static String mAppVersionName;
    private static PackageInfo mPackageInfo;
    private static int mScreenWidth;
    private static int mScreenHeight;
    private static String mPackageName;
    public static final String TRA = "tra";
    private static String mTra;

    /**
     * Caches the PackageInfo for this app. On NameNotFoundException it returns null and leaves the
     * cache empty, so the next call tries again.
     */
    private static PackageInfo getPackageInfo(Context pContext) {
        if (mPackageInfo == null) {
            try {
                mPackageInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mPackageInfo = null;
                return null;
            }
        }
        return mPackageInfo;
    }

    public static String getOSInfo() {
        if (TextUtils.isEmpty(mOsInfo)) {
            // For example, release "10" gives "android10".
            mOsInfo = ANDROID + Build.VERSION.RELEASE;
        }
        return mOsInfo;
    }

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(mDeviceModel)) {
            mDeviceModel = Build.MODEL;
        }
        return mDeviceModel;
    }

    public static int getAppVersionCode(Context pContext) {
        if (-1 == mAppVersionCode) {
            PackageInfo packageInfo = getPackageInfo(pContext);
            if (packageInfo == null) {
                // Falls back to the version_code string resource. Integer.valueOf throws
                // NumberFormatException if that string is not a number.
                mAppVersionCode = Integer.valueOf(pContext.getResources().getString(R.string.version_code));
            } else {
                mAppVersionCode = packageInfo.versionCode;
            }
        }
        return mAppVersionCode;
    }

    public static String getAppVersionName(Context pContext) {
        // A null or empty versionName from the package leaves the field empty, so it is looked up
        // again on the next call.
        if (TextUtils.isEmpty(mAppVersionName)) {
            PackageInfo packageInfo = getPackageInfo(pContext);
            if (packageInfo == null) {
                mAppVersionName = pContext.getResources().getString(R.string.version_name);
            } else {
                mAppVersionName = packageInfo.versionName;
            }
        }
        return mAppVersionName;
    }

    public static int getScreenWidth(Activity pActivity) {
        // 0 means not yet measured. The size taken from the first Activity is kept for all later
        // calls.
        if (mScreenWidth == 0) {
            mScreenWidth = pActivity.getWindowManager().getDefaultDisplay().getWidth();
        }
        return mScreenWidth;
    }

    public static int getScreenHeight(Activity pActivity) {
        if (mScreenHeight == 0) {
            mScreenHeight = pActivity.getWindowManager().getDefaultDisplay().getHeight();
        }
        return mScreenHeight;
    }

    public static String getPackageName(Context pContext) {
        if (TextUtils.isEmpty(mPackageName)) {
            PackageInfo packageInfo = getPackageInfo(pContext);
            if (packageInfo == null) {
                // "" still counts as empty for TextUtils.isEmpty, so a failed lookup is retried on
                // the next call.
                mPackageName = "";
                return "";
            } else {
                mPackageName = packageInfo.packageName;
            }
        }
        return mPackageName;
    }

    /**
     * 检测位置服务是否开启
     */
    public static final boolean isGPSOPen(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS provider or the network provider is enabled.
        return gps || network;
    }

    /**
     * 规避 隐藏手机导航栏
     *
     * @param pView
     * @param pIsNotHasNavigationBar
     */
    public static void showNavigationBar(View pView, boolean pIsNotHasNavigationBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // true shows the system bars normally; false sets low-profile mode, which dims them.
            // Below API 14 nothing is changed.
            pView.setSystemUiVisibility(pIsNotHasNavigationBar ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * 确认手机是否有闪光灯
     *
     * @param camera
     * @return
     */
    public static boolean hasFlash(Camera camera) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) {
            return false;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // A list holding only FLASH_MODE_OFF means the camera cannot fire a flash, so it counts as
        // having none.
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a random UUID made on first use and stored under key "tra" in the private "setting"
     * preferences. It stays the same across restarts until the app data is cleared.
     */
    public static String getTra(Context context) {
        if (TextUtils.isEmpty(mTra)) {
            SharedPreferences sp = context.getSharedPreferences("setting", context.MODE_PRIVATE);
            String tra = sp.getString(TRA, null);
            if (TextUtils.isEmpty(tra)) {
                tra = UUID.randomUUID().toString();
                // commit writes synchronously, so the value is on disk before it is cached.
                sp.edit().putString(TRA, tra).commit();
            }
            mTra = tra;
        }

        return mTra;
    }

    /**
     * 获取设备信息
     *
     * @return
     */
    public static JSONObject getDevicedInfo() {
        // Uses the application context from BaseApplication, so callers need not pass a context.
        TelephonyManager tm = (TelephonyManager) BaseApplication.get().getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject json = new JSONObject();
        // Any exception, such as a refused device-id read, ends the filling early. Keys put before
        // the failure remain, and the object is still returned.
        try {
            json.put("device_id", tm.getDeviceId());
            json.put("device_name", Build.MODEL);
            json.put("android_version", Build.VERSION.RELEASE);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("country_code", Locale.getDefault().getCountry());
            PackageInfo info = BaseApplication.get().getPackageManager()
                    .getPackageInfo(BaseApplication.get().getPackageName(), 0);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            json.put("packageName", info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
