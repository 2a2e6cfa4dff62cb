/*
 * Turns timestamp strings into display text or epoch milliseconds, returning an empty string or 0
 * instead of throwing on empty or unparseable input. formatDateTime compares the parsed minute
 * against midnight today and midnight yesterday, both taken from the current clock, to choose its
 * label.
 */
package com.eltara.courier.receive.list;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
   public static String formatDateTime(String time) {
      if(time != null && !"".equals(time)) {
         // Drops anything past minute precision, so "2013-08-13 15:41:07" parses as "2013-08-13
         // 15:41".
         if(time.length() > 16) {
            time = time.substring(0, 16);
         }

         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

         Date date;
         try {
            date = format.parse(time);
         } catch (Exception e) {
            e.printStackTrace();
            date = null;
         }

         if(date == null) {
            return "";
         } else {
            Calendar target = Calendar.getInstance();
            // Start of today
            Calendar todayStart = Calendar.getInstance();
            // Calendar fields: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13
            // SECOND, 14 MILLISECOND.
            todayStart.set(1, target.get(1));
            todayStart.set(2, target.get(2));
            todayStart.set(5, target.get(5));
            todayStart.set(11, 0);
            todayStart.set(12, 0);
            todayStart.set(13, 0);
            todayStart.set(14, 0);
            // Start of yesterday
            Calendar yesterdayStart = Calendar.getInstance();
            yesterdayStart.set(1, target.get(1));
            yesterdayStart.set(2, target.get(2));
            // Day minus one relies on Calendar's default leniency: on the 1st, day 0 rolls back to
            // the last day of the previous month.
            yesterdayStart.set(5, target.get(5) - 1);
            yesterdayStart.set(11, 0);
            yesterdayStart.set(12, 0);
            yesterdayStart.set(13, 0);
            yesterdayStart.set(14, 0);
            // Must run after both bounds are built, since they copy year, month and day from
            // target while it still holds the current time.
            target.setTime(date);
            // Any time after midnight today, future times included, yields "今天 " plus HH:mm, and a
            // time strictly between the two midnights yields "昨天 ". Anything else drops the year,
            // so "2013-08-11 15:43" gives "08-11 15:43".
            return target.after(todayStart)?"今天 " + time.split(" ")[1]:(target.before(todayStart) && target.after(yesterdayStart)?"昨天 " + time.split(" ")[1]:time.substring(time.indexOf("-") + 1));
         }
      } else {
         return "";
      }
   }

   public static long formatTimeStringToLong(String time) {
      if(TextUtils.isEmpty(time)) {
         return 0L;
      } else {
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

         try {
            Date date = format.parse(time);
            if(date != null) {
               return date.getTime();
            }

            return 0L;
         } catch (Exception e) {
            e.printStackTrace();
            return 0L;
         }
      }
   }

   public static void test() {
      String result = formatDateTime("2013-08-13 15:41");
      System.out.println("time:" + result);
      result = formatDateTime("2013-08-12 15:45");
      System.out.println("time:" + result);
      result = formatDateTime("2013-08-11 15:43");
      System.out.println("time:" + result);
   }
}
