/*
 * Turns each company's JSON support options into a bit mask keyed by comcode, then answers whether
 * a company has the requested features. An unknown comcode counts as supporting everything, so
 * ifSupport can only refuse a company after addData has run for it. A later addData for the same
 * comcode replaces the earlier mask.
 */
package com.eltara.courier.order_detail.bean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanySupportData {
    /**
     * Single-bit flags that can be combined with |; all sit below bit 31, so storing the mask in
     * an int loses nothing.
     */
    public static final long SUPPORT_BACK_ORDER = 1 << 0;
    public static final long SUPPORT_CHILD_ORDER = 1 << 1;
    public static final long SUPPORT_COLLECTION = 1 << 2;
    public static final long SUPPORT_GET_GIVE = 1 << 3;
    public static final long SUPPORT_VALINS = 1 << 4;
    public static final long SUPPORT_INPUT_EXPRESS_NUMBER = 1 << 5;
    public static final long SUPPORT_DELIVERY_SERVICE = 1 << 6;

    private final Map<String, Integer> maps = new HashMap<>();

    public void addData(String comcode, JSONObject comSupportJson) {
        int index = 0;
        if (comSupportJson.optBoolean("valins")) {
            index |= SUPPORT_VALINS;
        }

        if (comSupportJson.optBoolean("backnum")) {
            index |= SUPPORT_BACK_ORDER;
        }

        if (comSupportJson.optBoolean("kidsnum")) {
            index |= SUPPORT_CHILD_ORDER;
        }

        if (comSupportJson.optBoolean("collection")) {
            index |= SUPPORT_COLLECTION;
        }

        if (comSupportJson.optBoolean("consignee")) {
            index |= SUPPORT_GET_GIVE;
        }

        // Unlike the boolean options, this bit is set unless handbacklimit is exactly the string
        // "1"; a missing key reads as an empty string and so sets it.
        if (!comSupportJson.optString("handbacklimit").equals("1")) {
            index |= SUPPORT_INPUT_EXPRESS_NUMBER;
        }

        if (comSupportJson.optBoolean("delivery")) {
            index |= SUPPORT_DELIVERY_SERVICE;
        }

        maps.put(comcode, index);
    }

    public boolean ifSupport(String comcode, long support) {
        Integer integer = maps.get(comcode);
        if (integer == null) {
            return true;
        }

        // Every requested bit must be present. With a mask of 18 (VALINS 16 | CHILD_ORDER 2),
        // asking for CHILD_ORDER gives true, but asking for CHILD_ORDER | BACK_ORDER (3) gives 18
        // & 3 = 2, which is not 3, so false.
        return (integer & support) == support;
    }
}
