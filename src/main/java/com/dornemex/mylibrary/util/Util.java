/*
 * Static helpers: the status read with optInt, a count as decimal text, and a letter test handed
 * to StringUtils.isLetter.
 */
package com.dornemex.mylibrary.util;

import org.json.JSONObject;

/**
 * Small helpers of the library screens: reply status, count text and the letter test of the
 * company index.
 */
public class Util {

    /** The numeric status of a reply; 0 for null or a missing status. */
    public static int getStatus(JSONObject result) {
        // optInt also yields 0 for a status that cannot be read as a number; a string "1" is
        // coerced to 1.
        return result == null ? 0 : result.optInt("status");
    }

    /** A count as the text shown next to a company. */
    public static String formatInt(int count) {
        return String.valueOf(count);
    }

    /** Whether c is an ASCII letter (a-z, A-Z). */
    public static boolean isLetter(char c) {
        return StringUtils.isLetter(c);
    }
}
