/*
 * The helpers are independent and static, sharing isBlank, which treats null, empty, whitespace
 * and the text "null" as missing. formatTimeStringToLong parses server times and formatDateTime
 * builds on it. The list conversions keep one entry per element so indices line up, and
 * processUnPayData fills two collections the caller owns.
 */
package com.eltara.util;

import android.content.res.Resources;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of the older list screens: unit conversion, placeholder text for empty server
 * values, server time strings, and List&lt;Map&gt; &lt;-&gt; JSONArray conversion.
 */
public class ToolUtil {

    /** Placeholder shown for a missing value. */
    public static final String NONE = "无";
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    public static int dp2px(float dp) {
        // Resources.getSystem() needs no context and gives the system's display metrics; adding
        // 0.5 rounds, e.g. 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so the same sp value grows with larger
        // system text.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2spF(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    private static boolean isBlank(String value) {
        // A server that writes a missing value as "null" or as spaces gets the same treatment as
        // null.
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim()) || value.trim().isEmpty();
    }

    /** The value, or "无" when it is null, empty or the text "null". */
    public static String replaceNull(String value) {
        return replaceNull(value, NONE);
    }

    public static String replaceNull(String value, String defValue) {
        return isBlank(value) ? defValue : value;
    }

    /** The company code, or "" when the server reports it missing or as UNKNOWN. */
    public static String replaceUNKNOWN(String value) {
        if (isBlank(value) || "UNKNOWN".equalsIgnoreCase(value.trim())) {
            return "";
        }
        return value;
    }

    /** Milliseconds of a server time "yyyy-MM-dd HH:mm:ss" (or a number of ms); 0 when unreadable. */
    public static long formatTimeStringToLong(String time) {
        if (isBlank(time)) return 0L;
        String value = time.trim();
        // Ten to thirteen digits are taken as an epoch number: ten digits are seconds, so
        // 1700000000 becomes 1700000000000 ms, while eleven to thirteen digits are taken as ms.
        if (value.matches("\\d{10,13}")) {
            long number = Long.parseLong(value);
            return value.length() == 10 ? number * 1000L : number;
        }
        try {
            // A new formatter is made per call, since SimpleDateFormat is not thread-safe; the
            // time is read in the device's default time zone.
            Date date = new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(value);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            try {
                // Times without seconds are accepted as a second try; anything else gives 0.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(value);
                return date == null ? 0L : date.getTime();
            } catch (ParseException ignored) {
                return 0L;
            }
        }
    }

    /**
     * A server time for a list row: "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" in this year,
     * otherwise "yyyy-MM-dd HH:mm". Text that is not a time is returned unchanged.
     */
    public static String formatDateTime(String time) {
        long millis = formatTimeStringToLong(time);
        // Zero means unreadable, so the original text is shown as it is; a null input gives "".
        if (millis <= 0L) {
            return time == null ? "" : time;
        }
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(target.getTime());
        if (sameDay(target, today)) {
            return "今天 " + hm;
        }
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the first day of a year still finds the
        // last day of the previous one.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(target, yesterday)) {
            return "昨天 " + hm;
        }
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(target.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(target.getTime());
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static JSONArray listToJSONArray(List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        if (list == null) return array;
        for (Map<String, String> map : list) {
            JSONObject object = new JSONObject();
            // A null map still adds an empty object, so element i of the array matches element i
            // of the list.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    try {
                        object.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        // A key the JSON library rejects is logged and left out; the rest of the
                        // map is still written.
                        e.printStackTrace();
                    }
                }
            }
            array.put(object);
        }
        return array;
    }

    public static List<Map<String, String>> JSONArrayToList(JSONArray array) {
        List<Map<String, String>> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // A non-object element becomes an empty map at the same index; values are taken as
            // text through optString, and key order is not kept.
            Map<String, String> map = new HashMap<>();
            if (object != null) {
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, object.optString(key));
                }
            }
            list.add(map);
        }
        return list;
    }

    /**
     * Groups each day's unpaid orders by sender (name and phone): newData gets, per day, one list
     * per sender in the order the senders first appear; names maps "day|sender|phone" to that list.
     */
    public static void processUnPayData(List<List<List<Map<String, String>>>> newData,
                                        Map<String, List<Map<String, String>>> names,
                                        List<List<Map<String, String>>> itemList) {
        // Null outputs make the call do nothing; otherwise both are cleared, so each call replaces
        // the earlier result.
        if (newData == null || names == null) return;
        newData.clear();
        names.clear();
        if (itemList == null) return;
        for (int day = 0; day < itemList.size(); day++) {
            List<Map<String, String>> items = itemList.get(day);
            LinkedHashMap<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
            if (items != null) {
                for (Map<String, String> item : items) {
                    // The day index is part of the key, so a sender on two days forms two groups;
                    // a missing sender or phone counts as "", e.g. day 0, sender A with no phone
                    // gives "0|A|".
                    String key = day + "|" + replaceNull(item.get("sender"), "") + "|" + replaceNull(item.get("phone"), "");
                    List<Map<String, String>> group = groups.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(key, group);
                    }
                    group.add(item);
                }
            }
            // names and newData hold the same list objects, so a change to a group through one is
            // seen through the other.
            names.putAll(groups);
            // For example, day items A1, B1, A2 give [[A1, A2], [B1]] for that day.
            newData.add(new ArrayList<>(groups.values()));
        }
    }
}
