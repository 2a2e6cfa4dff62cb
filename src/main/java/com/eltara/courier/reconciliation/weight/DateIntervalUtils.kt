/*
 * Stateless date helpers for choosing date ranges, all working on Calendar in the default time
 * zone against the current clock. They compute the midnight some months back, the bounds of the
 * previous calendar month, parse slash-separated dates, test whether two dates lie within a number
 * of months, and map fixed range labels to a start date, reusing getCurrentLimitDate for month
 * labels.
 */
package com.eltara.courier.reconciliation.weight

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * @description 日期区间工具类
 */
class DateIntervalUtils {
    companion object {

        /**
         * 获取 month 个月前当天0点0分0秒至今的毫秒数
         */
        fun getCurrentLimitTime(month: Int): Long {
            //获取当前时间
            val c = Calendar.getInstance()
            c.time = Date(System.currentTimeMillis())
            val monthFlag = c.get(Calendar.MONTH)
            // MONTH is zero-based; when month exceeds the current index one year is borrowed, e.g.
            // now March (2) and month 6 gives 2 + 12 - 6 = 8, September of last year, keeping the
            // day of month.
            if (monthFlag >= month) {
                c[Calendar.MONTH] = monthFlag - month
            } else {
                c[Calendar.YEAR] = c[Calendar.YEAR] - 1
                c[Calendar.MONTH] = monthFlag + 12 - month
            }
            //0点0分0秒
            c.set(Calendar.HOUR, 0)
            // HOUR_OF_DAY is set after HOUR, so it is the field Calendar resolves with, giving
            // 00:00:00.000.
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)

            // Elapsed milliseconds from that midnight until now; the clock is read again here.
            return System.currentTimeMillis() - c.timeInMillis
        }

        /**
         * 获取 month 个月前当天0点0分0秒的时间
         */
        fun getCurrentLimitDate(month: Int): Date {
            val c = Calendar.getInstance()
            c.setTime(Date(System.currentTimeMillis()))
            val monthFlag = c[Calendar.MONTH]
            if (monthFlag >= month) {
                c[Calendar.MONTH] = monthFlag - month
            } else {
                c[Calendar.YEAR] = c[Calendar.YEAR] - 1
                c[Calendar.MONTH] = monthFlag + 12 - month
            }
            c.set(Calendar.HOUR, 0)
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return c.time
        }

        /**
         * @Description 字符串转换为 Calendar
         * @param dateString 时间字符串,形如2019/01/01
         */
        fun stringToCalendar(dateString: String): Calendar {
            // Pattern yyyy/MM/dd in the default locale; text that does not match throws
            // ParseException.
            val date = SimpleDateFormat("yyyy/MM/dd").parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar
        }

        /**
         * 获取上一个自然月的范围
         */
        fun getCurrentNaturalMonth(): Pair<Date, Date> {
            val currentEndDate = Calendar.getInstance()
            currentEndDate.set(Calendar.DAY_OF_MONTH, 1)
            currentEndDate.set(Calendar.HOUR_OF_DAY, 0)
            currentEndDate.set(Calendar.MINUTE, 0)
            currentEndDate.set(Calendar.SECOND, 0)
            // Stepping back one day from the first of this month gives the previous month's last
            // day at 00:00:00, with MILLISECOND left at its current value. On 15 May: end is 30
            // April, then +1 day and -1 month give 1 April as start.
            currentEndDate.add(Calendar.DAY_OF_MONTH, -1)

            val endDate = currentEndDate.time
            currentEndDate.add(Calendar.DAY_OF_MONTH, 1)
            currentEndDate.add(Calendar.MONTH, -1)
            currentEndDate.set(Calendar.DAY_OF_MONTH, 1)
            return Pair(currentEndDate.time, endDate)
        }

        /**
         * 选择的区间是否在 intervalMonth 个月内
         */
        fun checkDateInInterval(intervalMonth: Int, start: Date, end: Date): Boolean {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.time = start
            endDate.time = end
            val day = endDate[Calendar.DAY_OF_MONTH] - startDate[Calendar.DAY_OF_MONTH]
            val month = endDate[Calendar.MONTH] - startDate[Calendar.MONTH]
            val year = endDate[Calendar.YEAR] - startDate[Calendar.YEAR]
            // Month span plus one when the end day-of-month is later than the start's: 10 Jan to
            // 15 Apr gives 3 + 1 = 4, failing a limit of 3, while 15 Jan to 10 Apr gives 3 and
            // passes.
            return abs(month + 12 * year) + (if (day > 0) 1 else 0) <= intervalMonth
        }

        /**
         * 选择的区间是否在 intervalMonth 个月内 忽略天
         */
        fun checkDateInIntervalIgnoreDay(intervalMonth: Int, start: Date, end: Date): Boolean {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.time = start
            endDate.time = end
            val month = endDate[Calendar.MONTH] - startDate[Calendar.MONTH]
            val year = endDate[Calendar.YEAR] - startDate[Calendar.YEAR]
            // Only year and month count, so 31 Jan to 1 Apr counts as 3.
            return abs(month + 12 * year) <= intervalMonth
        }

        /**
         * 指定文案显示对应的时间
         */
        fun getDateBySpecifiedText(dateText: String): Date {
            // Positive values mean days back, negative values months back, zero any other text.
            val monthNumber = when {
                dateText.equals("近7天") -> 7
                dateText.equals("近30天") -> 30
                dateText.equals("近1个月") -> -1
                dateText.equals("近6个月") -> -6
                else -> 0
            }
            return when {
                // Exact 24-hour multiples before now, not midnight; 7 days is 604,800,000 ms, kept
                // in Long by 1000L.
                monthNumber > 0 -> Date(System.currentTimeMillis() - monthNumber * 24 * 60 * 60 * 1000L)
                monthNumber < 0 -> getCurrentLimitDate(abs(monthNumber))
                else -> Date()
            }
        }
    }
}
