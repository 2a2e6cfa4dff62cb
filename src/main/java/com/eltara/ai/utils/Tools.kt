/*
 * Provides a Compose click modifier and a chat timestamp formatter. `noRippleClickable` wraps
 * `clickable` without a ripple. It drops clicks that land inside the debounce window, reports each
 * accepted click as a statistics `ClickEvent` through `recordComposeClick`, and then runs the
 * callback. `formatDatesByIntervals` takes a millisecond timestamp or a "yyyy-MM-dd HH:mm:ss"
 * string and produces a label: today, yesterday, the day before, or a full date. It uses
 * `daysBetweenDates` to count calendar days.
 */
package com.eltara.ai.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.eltara.aop.statistics.model.ClickEvent
import com.eltara.aop.statistics.util.UserBehaviorRecorder
import com.eltara.aop.statistics.util.UserBehaviorUploader
import com.eltara.courier.base.ext.format
import com.eltara.util.LogUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * `composed` gives each call site its own remembered click time and interaction source. With the
 * default 500 ms, clicks at 1000, 1300 and 1600 ms behave as follows: 1000 is accepted, 1300 is
 * ignored (300 < 500), and 1600 is accepted. An empty tag makes the first accepted click throw
 * `IllegalArgumentException` out of the click handler.
 */
fun Modifier.noRippleClickable(
    debounceTimeMs: Long = 500L,
    tag: String,
    onClick: () -> Unit
): Modifier = composed {
    // Starting at 0 means the first click passes with the default window, because the current
    // epoch time minus 0 is far larger than 500.
    val lastClickTime = remember { mutableStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // 使用remember避免每次重组都创建新的lambda
    val onClickLocal = remember(lastClickTime, debounceTimeMs, tag, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.value >= debounceTimeMs) {
                // The time is stored before the tag check and the callback, so a click that throws
                // still opens a new debounce window.
                lastClickTime.value = currentTime
                // 检查tag是否为空
                if (tag.isEmpty()) {
                    throw IllegalArgumentException("tag不能为空")
                }
                // 记录统计
                recordComposeClick(tag)  // 调用记录统计的方法
                onClick()
            }
        }
    }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClickLocal  // 使用局部变量
    )
}

/**
 * Builds a `ClickEvent` from the recorder's current page, with `view_class` fixed to "Tools" and
 * the tag as the description. It then hands the event to the uploader. Any exception is logged and
 * swallowed.
 */
private fun recordComposeClick(tag: String) {
    try {
        // 获取当前页面信息
        val currentPage = UserBehaviorRecorder.getInstance().currentPage

        val clickEvent = ClickEvent(
            page_class = currentPage.to_page,
            timestamp = System.currentTimeMillis().format("yyyy-MM-dd HH:mm:ss.SSS"),
            view_class = "Tools",
            view_des = tag
        )
        UserBehaviorUploader.getInstance().uploadStatistics(clickEvent)
        LogUtils.e("ComposeClick", "Compose点击事件已记录: ${clickEvent.page_class} -> ${clickEvent.view_des}")
    } catch (e: Exception) {
        LogUtils.e("ComposeClick", "记录Compose点击统计时发生异常: ${e.message}")
    }

}

/**
 * Returns "" for null or empty input. It also returns "" for unparseable text or for digit strings
 * that overflow `Long`, because the exception is caught before anything is appended. Dates three
 * or more days old, and future dates (which give a negative day count), use the full "year-MM-dd
 * HH:mm" form.
 */
fun formatDatesByIntervals(dateString: String?): String {
    if (dateString.isNullOrEmpty()) {
        return ""
    }
    val sb = StringBuilder()
    try {
        var date: Date?
        // 纯数字视为毫秒时间戳
        val isYyyyMMddHHmmssFormat = dateString.all { it.isDigit() }
        if (isYyyyMMddHHmmssFormat) {
            date = Date(dateString.toLong())
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            date = sdf.parse(dateString)
            if (date == null) {
                return ""
            }
        }

        // Fields are read in the default time zone, so the same timestamp can give a different day
        // label on devices in different zones.
        val calendar = Calendar.getInstance()
        calendar.time = date

        val calendarNow = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val mouth: String =
            String.format(Locale.getDefault(), "%02d", (calendar.get(Calendar.MONTH) + 1))
        val day: String =
            String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DAY_OF_MONTH))
        val hour: String =
            String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY))
        val minute: String =
            String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE))

        // Counts whole calendar days from the message's day to today. A message from 23:59
        // yesterday therefore counts as 1 even if it was only minutes ago.
        val day10 = daysBetweenDates(
            Date(
                year, calendar.get(Calendar.MONTH), calendar.get(
                    Calendar.DAY_OF_MONTH
                )
            ), Date(
                calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH), calendarNow.get(
                    Calendar.DAY_OF_MONTH
                )
            )
        )
        // Example: a message sent two calendar days ago at 08:05 gives 2, which selects the
        // day-before label followed by "08:05".
        when (day10) {
            0 -> sb.append("今天 $hour:$minute")
            1 -> sb.append("昨天 $hour:$minute")
            2 -> sb.append("前天 $hour:$minute")
            else -> sb.append("$year-$mouth-$day $hour:$minute")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return sb.toString()
}

/**
 * Both calendars are truncated to midnight and the millisecond difference is divided by one day.
 * For example, midnight to midnight two days later is 172,800,000 ms, which gives 2. The result is
 * negative when `startDate` is after `endDate`.
 */
private fun daysBetweenDates(startDate: Date, endDate: Date): Int {
    val startCal = Calendar.getInstance()
    startCal.time = startDate
    val endCal = Calendar.getInstance()
    endCal.time = endDate

    startCal.set(Calendar.HOUR_OF_DAY, 0)
    startCal.set(Calendar.MINUTE, 0)
    startCal.set(Calendar.SECOND, 0)
    startCal.set(Calendar.MILLISECOND, 0)

    endCal.set(Calendar.HOUR_OF_DAY, 0)
    endCal.set(Calendar.MINUTE, 0)
    endCal.set(Calendar.SECOND, 0)
    endCal.set(Calendar.MILLISECOND, 0)

    val diff: Long = endCal.timeInMillis - startCal.timeInMillis
    // Integer division truncates toward zero, so a span a little short of a full day counts as 0.
    return (diff / (1000 * 60 * 60 * 24)).toInt()
}
