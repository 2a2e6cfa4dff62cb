/*
 * Formats epoch milliseconds with fixed patterns in the device's default time zone; every public
 * method goes through format.
 */
package com.eltara.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond times as the dates shown and sent by the bill pages. */
public class DateFormatUtil {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat is made on each call because SimpleDateFormat keeps mutable state
        // and is not thread-safe, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String toStandard(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** yyyy-MM-dd */
    public static String toStandardOnlyYMD(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** yyyy年MM月dd日 */
    public static String toStandardOnlyYMDCH(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /** yyyy.MM.dd */
    public static String toYMD(long millis) {
        return format("yyyy.MM.dd", millis);
    }
}
