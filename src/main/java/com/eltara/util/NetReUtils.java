/*
 * Parses a reply text into a JSONObject when needed and compares its "status" as text; text that
 * is not JSON gives false.
 */
package com.eltara.util;

import org.json.JSONObject;

/** Reads the server's reply status: true when "status" is 200. */
public class NetReUtils {

    public static boolean is200(JSONObject json) {
        // optString renders a number as text, so both 200 and "200" pass; a missing status gives
        // "".
        return json != null && "200".equals(json.optString("status"));
    }

    public static boolean is200(String text) {
        if (text == null) return false;
        try {
            return is200(new JSONObject(text));
        } catch (Exception e) {
            return false;
        }
    }
}
