/*
 * Gathers device and app details, and most getters cache their value in a static field after the
 * first successful read, so it lives for the whole process. Strings use empty as "not loaded", the
 * version code uses -1 and screen sizes use 0; a lookup that yields nothing leaves the sentinel so
 * the next call tries again, except for the package name. getDeviceInfo puts these values, plus
 * locale, channel meta-data, a timestamp and the device id, into one JSON object.
 */
package com.dornemex.mylibrary.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class MobileInfos {
	private static PackageInfo mPackageInfo;
	private static String mTra;
	private static String mPackageName;
	private static String mAppVersionName;
	private static int mAppVersionCode = -1;
	private static String mOsInfo;
	private static String mDeviceModel;
	private static int mScreenWidth;
	private static int mScreenHeight;
	public static final String TRA = "tra";
	public static final String ANDROID = "android";

	/**
	 * Shared by the version and package-name getters; on NameNotFoundException the cache stays
	 * null and null is returned, so the next caller queries the package manager again.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		if (mPackageInfo == null) {
			try {
				mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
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

	public static int getAppVersionCode(Context context) {
		if (-1 == mAppVersionCode) {
			PackageInfo info = getPackageInfo(context);
			if (info != null) {
				mAppVersionCode = info.versionCode;
			}
		}
		return mAppVersionCode;
	}

	public static String getAppVersionName(Context context) {
		if (TextUtils.isEmpty(mAppVersionName)) {
			PackageInfo info = getPackageInfo(context);
			if (info != null) {
				mAppVersionName = info.versionName;
			}
		}
		return mAppVersionName;
	}

	public static int getScreenWidth(Activity activity) {
		if (mScreenWidth == 0) {
			// Read once from the first activity passed in; later size changes, such as rotation,
			// are not picked up while the cached value is nonzero.
			mScreenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		}
		return mScreenWidth;
	}

	public static int getScreenHeight(Activity activity) {
		if (mScreenHeight == 0) {
			mScreenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		}
		return mScreenHeight;
	}

	public static String getPackageName(Context context) {
		if (TextUtils.isEmpty(mPackageName)) {
			PackageInfo info = getPackageInfo(context);
			if (info == null) {
				// Unlike the other getters, the failure value is cached, so later calls return
				// "unknow" without retrying.
				mPackageName = "unknow";
				return "unknow";
			}
			mPackageName = info.packageName;
		}
		return mPackageName;
	}

    public static boolean isGPSOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isOpen = isGPS || isNetwork;
        return isOpen;// 无论GPS还是基站，只要有其中的一个是开启的，就返回true
    }

	public static String getTra(Context context) {
		// Persisted under the "tra" key, so the same id is returned after restarts.
		if (TextUtils.isEmpty(mTra)) {
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
			String tra = shared.getString(TRA, null);
			if (TextUtils.isEmpty(tra)) {
				// A new random UUID is created only when none is stored; apply() saves it in the
				// background while the in-memory copy is used at once.
				tra = UUID.randomUUID().toString();
				shared.edit().putString(TRA, tra).apply();
			}
			mTra = tra;
		}

		return mTra;
	}

	/**
	 * 获取Manifest中的meta-data值
	 *
	 * @return context或key为空时返回null
	 */
	public static String getAppMetaData(Context context, String key) {
		if (context == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						// metaData.get returns null for a missing key and String.valueOf then
						// gives the text "null", so an absent key yields "null"; real null comes
						// back only for an empty context or key, no metaData, or a failed package
						// lookup.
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
	 * 收集手机及应用信息
	 */
	public static JSONObject getDeviceInfo(Context activity) {
		if (activity == null) {
			return new JSONObject();
		}
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		JSONObject obj = new JSONObject();
		// Any exception, such as one from getDeviceId, stops filling here and the object is
		// returned with the keys put so far; device_id is the last key.
		try {
			obj.put("device_name", Build.MODEL);
			obj.put("android_version", Build.VERSION.RELEASE);
			obj.put("language", Locale.getDefault().getLanguage());
			obj.put("country_code", Locale.getDefault().getCountry());
			obj.put("versionName", getAppVersionName(activity));
			obj.put("versionCode", getAppVersionCode(activity));
			obj.put("packageName", getPackageName(activity));
			obj.put("os_version", getOSInfo());
			obj.put("os_name", getDeviceModel());
			obj.put("t", System.currentTimeMillis());
			obj.put("tra", getTra(activity));

			obj.put("uchannel", getAppMetaData(activity, "UMENG_CHANNEL"));
			obj.put("platform", ANDROID);
			obj.put("device_id", tm.getDeviceId());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}
}
