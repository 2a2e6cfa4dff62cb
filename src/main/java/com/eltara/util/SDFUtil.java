/*
 * Formats the current moment, tomorrow and the day thirty days back as text in the device's
 * default time zone and locale. Each public method builds a new SimpleDateFormat through a private
 * factory, so no formatter instance is shared between threads.
 */
package com.eltara.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SDFUtil {

    public static String getCurTimeCh(){
        return getCh().format(new Date());
    }
    public static String getTomorrow_yyyyMMdd(){
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so Jan 31 plus one day gives Feb 1
        // rather than an invalid date.
        c.add(Calendar.DATE,1);
        return getyyyyMMdd().format(c.getTime());
    }

    public static String getThirtyDayAgo_yyyyMMdd(){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,-30);
        return getyyyyMMdd().format(c.getTime());
    }

    private static SimpleDateFormat getyyyyMMdd() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    private static SimpleDateFormat getCh() {
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
    }
    private static SimpleDateFormat getEn(){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    public static String getCurTimeEn(){
        return getEn().format(new Date());
    }
}
