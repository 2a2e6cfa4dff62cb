/*
 * Checks TimeFormat's display strings for today, yesterday and older times, and its parse of a
 * full timestamp to epoch milliseconds. Every input is built relative to the current clock, so the
 * expected labels hold on any run day.
 */
package com.eltara.courier.receive.list

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** Receive lists show an order's time as 今天/昨天 plus the time, or month-day and time for older orders. */
class TimeFormatTest {

    /**
     * Builds a "yyyy-MM-dd HH:mm" string for 12:05 on the day that lies the given number of days
     * before today, in the default time zone.
     */
    private fun daysAgoAtNoon(days: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_MONTH, -days)
        c.set(Calendar.HOUR_OF_DAY, 12)
        c.set(Calendar.MINUTE, 5)
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.time)
    }

    @Test
    fun todayYesterdayOrMonthDay() {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().time)
        // substring(11, 16) cuts the HH:mm part out of "yyyy-MM-dd HH:mm:ss", so today's label is
        // 今天 followed by hours and minutes.
        assertEquals("今天 " + now.substring(11, 16), TimeFormat.formatDateTime(now))
        // Seconds are appended so the input is a full timestamp, and the expected "12:05" shows
        // that they are dropped.
        assertEquals("昨天 12:05", TimeFormat.formatDateTime(daysAgoAtNoon(1) + ":59"))
        val older = daysAgoAtNoon(3)
        // substring(5) leaves "MM-dd HH:mm", the month-day form used for anything older than
        // yesterday.
        assertEquals(older.substring(5), TimeFormat.formatDateTime(older))
        assertEquals("", TimeFormat.formatDateTime(""))
        assertEquals("", TimeFormat.formatDateTime("not a time"))
    }

    @Test
    fun unreadableTimeSortsAsZero() {
        // A date with no time of day cannot be parsed as a full timestamp, so it yields 0.
        assertEquals(0L, TimeFormat.formatTimeStringToLong("2013-08-13"))
        val c = Calendar.getInstance().apply { clear(); set(2013, Calendar.AUGUST, 13, 15, 41, 30) }
        assertEquals(c.timeInMillis, TimeFormat.formatTimeStringToLong("2013-08-13 15:41:30"))
    }
}
