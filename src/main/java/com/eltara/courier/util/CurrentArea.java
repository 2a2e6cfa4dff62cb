/*
 * Holds the app-wide current area (city code, province, city and a source flag) in static fields,
 * notifies registered listeners of changes and persists the area as a JSON string in
 * SharedPreferences. load must run first, because it binds the preferences that save writes to. It
 * also restores a stored area through set, which notifies observers on the main thread only when
 * the city code differs from the one already held.
 */
package com.eltara.courier.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentArea {
    /**
     * 从定位加载
     */
    public static final int SRC_LOCATE = 0;
    /**
     * 从揽件加载
     */
    public static final int SRC_COLLECT = 1;
    /**
     * 未知来源
     */
    public static final int SRC_UNKNOWN = -1;
    private static String cityCode;
    private static String province;
    private static String city;
    /**
     * set and load accept any int, so values other than the SRC_ constants can end up stored here.
     */
    @Source
    private static int source = SRC_UNKNOWN;

    /**
     * A copy-on-write list, so an observer may register or unregister from inside a callback while
     * notifyChanged iterates over a snapshot.
     */
    private final static List<AreaChangeObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so that notifications raised on background threads reach observers
     * on the main thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only the city code is compared: a call with the same code but a different province, city or
     * source changes nothing and sends no notification.
     */
    public static void set(String cityCode, String province, String city, int source) {
        if (!cityCode.equals(CurrentArea.cityCode)) {
            CurrentArea.cityCode = cityCode;
            CurrentArea.province = province;
            CurrentArea.city = city;
            CurrentArea.source = source;
            notifyChanged();
        }
    }

    public static String getCode() {
        return cityCode;
    }

    @Source
    public static int getSource() {
        return source;
    }

    public static String getProvince(){
        return province;
    }

    public static String getCity(){
        return city;
    }

    public interface AreaChangeObserver {
        void onAreaChanged(String cityCode, String province, String city);
    }

    public static void register(AreaChangeObserver observer) {
        // A duplicate registration is ignored, so each observer is called once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregister(AreaChangeObserver observer) {
        observers.remove(observer);
    }

    public static void notifyChanged() {
        // On the main thread observers are called synchronously; elsewhere the loop is posted.
        // Because the lambda reads the static fields when it runs, observers see the values
        // current at that moment, not those at posting time.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (AreaChangeObserver observer : observers) {
                observer.onAreaChanged(cityCode, province, city);
            }
        } else {
            handler.post(() -> {
                for (AreaChangeObserver observer : observers) {
                    observer.onAreaChanged(cityCode, province, city);
                }
            });
        }
    }

    private static SharedPreferences sharedPreferences;

    public static void save() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city_code", getCode());
            jsonObject.put("province", getProvince());
            jsonObject.put("city", getCity());
            jsonObject.put("source", getSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays null until load has run, so calling save before load builds the JSON but stores
        // nothing.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("current_area", jsonObject.toString()).apply();
        }
    }

    public static void load(Context context) {
        // Binds the preferences that save later writes to.
        sharedPreferences = context.getSharedPreferences("ocr_setting", Context.MODE_PRIVATE);
        String areaStr = sharedPreferences.getString("current_area", null);
        if (areaStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(areaStr);
                // optString yields an empty string for a missing key, which the check below
                // rejects, leaving the area unset; a missing source falls back to -1, SRC_UNKNOWN.
                String cityCode = jsonObject.optString("city_code");
                String province = jsonObject.optString("province");
                String city = jsonObject.optString("city");
                int source = jsonObject.optInt("source", -1);
                if (isNotEmpty(cityCode) && isNotEmpty(province) && isNotEmpty(city)) {
                    CurrentArea.set(cityCode, province, city, source);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {

    }
}
