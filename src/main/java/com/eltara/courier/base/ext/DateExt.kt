/*
 * Extension functions convert between text, Date and epoch-millisecond Long values through
 * SimpleDateFormat, and compare a Date with the current clock. Parsing and formatting build a new
 * SimpleDateFormat from the given pattern on each call; dateFormat chains parse and format to
 * rewrite a string from one pattern to another. The day checks and distances read
 * Calendar.getInstance() at call time, so they use the default time zone and their answers change
 * once the clock passes midnight.
 */
package com.eltara.courier.base.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * These shared formatters take the default locale and time zone at the moment they are created.
 */
val FORMAT_MM_dd: SimpleDateFormat = SimpleDateFormat("MM-dd")
val FORMAT_HH_mm: SimpleDateFormat = SimpleDateFormat("HH:mm")
val FORMAT_yyyy_MM_dd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
val FORMAT_MM_dd_HH_mm: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")

/**
 * Only an empty string returns null; text that does not match the pattern makes
 * SimpleDateFormat.parse throw ParseException rather than return null.
 */
fun String.parse(pattern: String): Date? {
    return if (this.isEmpty()) {
        null
    } else {
        SimpleDateFormat(pattern).parse(this)
    }
}

/**
 * A null or empty receiver gives 0; otherwise the result is the parsed epoch milliseconds, and
 * text that does not match still throws.
 */
fun String?.parseToTime(pattern: String): Long {
    return if (this.isNullOrEmpty()) {
        0
    } else {
        SimpleDateFormat(pattern).parse(this ?: "")?.time ?: 0L
    }
}

/**
 * For example, "05-07 08:30" with from "MM-dd HH:mm" and to "HH:mm" gives "08:30"; any exception,
 * such as a mismatch with from, returns the receiver unchanged.
 */
fun String.dateFormat(from: String, to: String): String {
    return try {
        parse(from)?.format(to) ?: this
    } catch (e: Exception) {
        this
    }
}

/**
 * An empty pattern returns "" without building a formatter, so dateFormat with an empty to also
 * yields "".
 */
fun Date.format(pattern: String): String {
    return if (pattern.isEmpty()) {
        ""
    } else {
        SimpleDateFormat(pattern).format(this)
    }
}

/**
 * Only the year, month and day-of-month fields are compared, so any hour of the same calendar day
 * counts.
 */
fun Date.isToday(): Boolean {
    val currentTimeStamp = Calendar.getInstance()
    val year: Int = currentTimeStamp.get(Calendar.YEAR)
    val month: Int = currentTimeStamp.get(Calendar.MONTH)
    val day: Int = currentTimeStamp.get(Calendar.DAY_OF_MONTH)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@isToday }
    val yearToCheck: Int = timeStampToCheck.get(Calendar.YEAR)
    val monthToCheck: Int = timeStampToCheck.get(Calendar.MONTH)
    val dayToCheck: Int = timeStampToCheck.get(Calendar.DAY_OF_MONTH)

    return year == yearToCheck && month == monthToCheck && day == dayToCheck
}

/**
 * Adding -1 to DAY_OF_YEAR rolls over month and year, so on the first of a month the target
 * becomes the last day of the previous month.
 */
fun Date.isYesToday(): Boolean {
    val yesCurrentTimeStamp = Calendar.getInstance()
    yesCurrentTimeStamp.add(Calendar.DAY_OF_YEAR, -1)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@isYesToday }
    val yearToCheck: Int = timeStampToCheck.get(Calendar.YEAR)
    val monthToCheck: Int = timeStampToCheck.get(Calendar.MONTH)
    val dayToCheck: Int = timeStampToCheck.get(Calendar.DAY_OF_MONTH)

    return yesCurrentTimeStamp.get(Calendar.YEAR) == yearToCheck && yesCurrentTimeStamp.get(Calendar.MONTH) == monthToCheck && yesCurrentTimeStamp.get(Calendar.DAY_OF_MONTH) == dayToCheck
}

/**
 * Works like isYesToday, but shifted forward by one day.
 */
fun Date.isTomorrow(): Boolean {
    val tomorrowCurrentTimeStamp = Calendar.getInstance()
    tomorrowCurrentTimeStamp.add(Calendar.DAY_OF_YEAR, 1)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@isTomorrow }
    val yearToCheck: Int = timeStampToCheck.get(Calendar.YEAR)
    val monthToCheck: Int = timeStampToCheck.get(Calendar.MONTH)
    val dayToCheck: Int = timeStampToCheck.get(Calendar.DAY_OF_MONTH)

    return tomorrowCurrentTimeStamp.get(Calendar.YEAR) == yearToCheck && tomorrowCurrentTimeStamp.get(
        Calendar.MONTH
    ) == monthToCheck && tomorrowCurrentTimeStamp.get(Calendar.DAY_OF_MONTH) == dayToCheck
}

/**
 * Shifted two days ahead; on the 30th of a 31-day month the target is the 1st of the next month.
 */
fun Date.isTheDayAfterTomorrow(): Boolean {
    val dayAfterTomorrowCurrentTimeStamp = Calendar.getInstance()
    dayAfterTomorrowCurrentTimeStamp.add(Calendar.DAY_OF_YEAR, 2)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@isTheDayAfterTomorrow }
    val yearToCheck: Int = timeStampToCheck.get(Calendar.YEAR)
    val monthToCheck: Int = timeStampToCheck.get(Calendar.MONTH)
    val dayToCheck: Int = timeStampToCheck.get(Calendar.DAY_OF_MONTH)

    return dayAfterTomorrowCurrentTimeStamp.get(Calendar.YEAR) == yearToCheck && dayAfterTomorrowCurrentTimeStamp.get(
        Calendar.MONTH
    ) == monthToCheck && dayAfterTomorrowCurrentTimeStamp.get(Calendar.DAY_OF_MONTH) == dayToCheck
}

//当前时间距离如今天数
fun Date.daysDistanceFromNow(): Int {
    // Both sides are cut to midnight so whole calendar days are counted; because of abs, yesterday
    // and tomorrow both give 1.
    val currentTimeStamp = Calendar.getInstance()
    currentTimeStamp.set(Calendar.HOUR_OF_DAY, 0)
    currentTimeStamp.set(Calendar.MINUTE, 0)
    currentTimeStamp.set(Calendar.SECOND, 0)
    currentTimeStamp.set(Calendar.MILLISECOND, 0)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@daysDistanceFromNow }
    timeStampToCheck.set(Calendar.HOUR_OF_DAY, 0)
    timeStampToCheck.set(Calendar.MINUTE, 0)
    timeStampToCheck.set(Calendar.SECOND, 0)
    timeStampToCheck.set(Calendar.MILLISECOND, 0)

    // 1000 * 60 * 60 * 24 is 86,400,000 ms per day; the Long quotient is floored and then narrowed
    // with toInt.
    return (abs(timeStampToCheck.time.time - currentTimeStamp.time.time) / (1000 * 60 * 60 * 24)).toInt()
}

/**
 * 起始日和结束日距离几天
 *
 * @return 距离天数
 */
fun Date.daysDistanceFrom(endDate: Date): Int {
    // The argument order does not matter, since abs makes start-to-end and end-to-start equal.
    val startTimeStamp = Calendar.getInstance()
    startTimeStamp.time = this
    startTimeStamp.set(Calendar.HOUR_OF_DAY, 0)
    startTimeStamp.set(Calendar.MINUTE, 0)
    startTimeStamp.set(Calendar.SECOND, 0)
    startTimeStamp.set(Calendar.MILLISECOND, 0)

    val endTimeStamp = Calendar.getInstance()
    endTimeStamp.time = endDate
    endTimeStamp.set(Calendar.HOUR_OF_DAY, 0)
    endTimeStamp.set(Calendar.MINUTE, 0)
    endTimeStamp.set(Calendar.SECOND, 0)
    endTimeStamp.set(Calendar.MILLISECOND, 0)

    return (abs(endTimeStamp.time.time - startTimeStamp.time.time) / (1000 * 60 * 60 * 24)).toInt()
}

//当前时间距离如今小时数
fun Date.hoursDistanceFromNow(): Int {
    // Cutting to the start of the hour means 10:59 and 11:01 are 1 apart, while 10:01 and 10:59
    // are 0.
    val currentTimeStamp = Calendar.getInstance()
    currentTimeStamp.set(Calendar.MINUTE, 0)
    currentTimeStamp.set(Calendar.SECOND, 0)
    currentTimeStamp.set(Calendar.MILLISECOND, 0)

    val timeStampToCheck = Calendar.getInstance().apply { time = this@hoursDistanceFromNow }
    timeStampToCheck.set(Calendar.MINUTE, 0)
    timeStampToCheck.set(Calendar.SECOND, 0)
    timeStampToCheck.set(Calendar.MILLISECOND, 0)

    return (abs(timeStampToCheck.time.time - currentTimeStamp.time.time) / (1000 * 60 * 60)).toInt()
}

/**
 * Negative values move the date backwards; the result equals Date(time + millisecond).
 */
fun Date.addMilliseconds(millisecond: Long): Date {
    val newCalendar = Calendar.getInstance()
    newCalendar.time = this
    newCalendar.timeInMillis = newCalendar.timeInMillis + millisecond
    return newCalendar.time
}

/**
 * 时间是否在范围内
 * @param start 始时间
 * @param end   末时间
 */
fun Date.isInRange(start: Date, end: Date): Boolean {
    // Both ends are inclusive; if start is after end, no date matches.
    return this.time >= start.time && this.time <= end.time
}

/**
 * The receiver is read as epoch milliseconds and shown in the default time zone.
 */
fun Long.format(pattern: String): String = Date(this).format(pattern)

fun Long.formatToYMDHMS(): String = Date(this).format("yyyy-MM-dd HH:mm:ss")

fun Long.formatToYMD(): String = Date(this).format("yyyy-MM-dd")
