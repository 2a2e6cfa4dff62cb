/*
 * Holds one parcel route stop as nullable strings and turns its arrival time into a short relative
 * label. convertTime parses arrive_time and compares its calendar day with today's to pick a day
 * word or a month-day string. It then appends a period-of-day word taken from the hour. A
 * companion ThreadLocal gives each thread its own month-day formatter.
 */
package com.eltara.delivery.model

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AIRoute : Serializable {
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    var name: String? = null
    var type: String? = null
    var location: String? = null
    //最近 arrive_time 这个地点的时间
    var arrive_time: String? = null

    var leave_time: String? = null//最近离开这个地点的时间

    // 地址状态：正数 是正向到达（包括从上个点往下个点走，实时到达），负数 是逆向到达（包裹从下个点往回流流转）
    var state: String? = null

    // 本地增加一个标识 0：包裹进行中，1：包裹已签收，其他请另加定义
    var deliveryState: String? = "0"

    /*返回值形如：
    今天 · 下午
    明天 · 上午
    06月17日 · 晚上
    */
    fun convertTime(): String {
        // Parsing uses the default time zone; text that does not match this pattern throws
        // ParseException, and the catch then returns arrive_time unchanged.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) // 使用适当的日期时间格式
        val startTimeString = arrive_time

        var startTime: Date? = null

        try {
            // A null arrive_time leaves startCal at the current instant, so the day difference is
            // 0 and the result is "今天 · " with an empty hour part.
            startTime = if (startTimeString != null) format.parse(startTimeString) else null
            val startCal = Calendar.getInstance()
            if (startTime != null) {
                startCal.time = startTime
            }

            val today = Calendar.getInstance()
            // Both calendars are cut to midnight so the subtraction counts calendar days: tomorrow
            // 08:00 becomes tomorrow 00:00, which is 86,400,000 ms after today 00:00, giving 1.
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0

            val startDate = startCal.clone() as Calendar
            startDate[Calendar.HOUR_OF_DAY] = 0
            startDate[Calendar.MINUTE] = 0
            startDate[Calendar.SECOND] = 0
            startDate[Calendar.MILLISECOND] = 0

            // Division truncates toward zero, and past days give negative values that fall to the
            // month-day branch.
            val diffInDays = ((startDate.timeInMillis - today.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()

            var dateStr: String? = ""
            when (diffInDays) {
                0 -> dateStr = "今天"
                1 -> dateStr = "明天"
                2 -> dateStr = "后天"
                else -> {
                    val autoDateFormat = dateFormatThreadLocal.get()
                    // startTime is non-null here, because a null time always yields a difference
                    // of 0.
                    dateStr = autoDateFormat?.format(startTime!!)
                }
            }

// Extract hour and format as specified
            var hourStr = ""
            if (startTime != null) {
                // Date.hours reads the hour in the default zone; for example, 14:00 two days ahead
                // lies in 12..18 and gives "后天 · 下午".
                val hour = startTime.hours
                hourStr = if (hour in 0..5) {
                    "凌晨"
                } else if (hour in 6..11) {
                    "上午"
                } else if (hour in 12..18) {
                    "下午"
                } else if (hour in 19..23) {
                    "晚上"
                } else {
                    ""
                }
            }
            return "$dateStr · $hourStr"
        } catch (e: Exception) {
            e.printStackTrace()
            return arrive_time ?: ""
        }
    }

    companion object {
        /**
         * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
         * sharing one.
         */
        private val dateFormatThreadLocal: ThreadLocal<SimpleDateFormat> =
            object : ThreadLocal<SimpleDateFormat>() {
                override fun initialValue(): SimpleDateFormat {
                    // 这里设置你需要的 SimpleDateFormat 的内容
                    return SimpleDateFormat("MM月dd日", Locale.getDefault())
                }
            }
    }
}
