/*
 * Carries a parcel's expected arrival, its durations, its list of AIRoute stops and deep-link
 * parameters. getRouteInfo summarizes the latest stop whose state is "0". Both format methods read
 * arrival_time as a "yyyy-MM-dd HH:mm:ss" string in GMT+8 and print it in the device's time zone.
 * An empty or unparsable time gives an empty string.
 */
package com.eltara.delivery.model

import android.text.TextUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AITime : Serializable {
    /**
     * arrival_time 到达时间
     */
    var arrival_time: String? = null

    //总时长
    var total_time: String? = null

    //已经走过了多久时间
    var remain_time: String? = null

    //已经走过的路 AIRoute 列表
    var route: List<AIRoute>? = null

    //AI包裹查询，深链跳转参数
    var kd_com: String? = null
    var kd_com_name: String? = null

    // 取最后一个 state 为 "0" 的地点
    fun getRouteInfo(): String {
        // lastOrNull searches from the end, so with states "0","1","0" the third stop is picked; a
        // null route or no match returns "".
        val info = route?.lastOrNull { it.state == "0" } ?: return ""
        return "包裹已到达：" + info.name
    }

    fun formatTime(): String {
        if (TextUtils.isEmpty(arrival_time)) {
            return ""
        }
        var date = ""
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // An arrival at 23:30 GMT+8 shown on a UTC device becomes 15:30 the same day, so the
            // "a" marker prints the PM form.
            format.timeZone = TimeZone.getTimeZone("GMT+8:00")
            val simpleDateFormat = SimpleDateFormat("MM月dd日a", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getDefault()
            date = simpleDateFormat.format(format.parse(arrival_time!!))
        } catch (e: Exception) {
            e.printStackTrace()
            // date is still empty when parsing fails, so this returns "".
            return date
        }
        return date
    }

    //显示月日
    fun formatYMTime(): String {
        if (TextUtils.isEmpty(arrival_time)) {
            return ""
        }
        var date = ""
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("GMT+8:00")
            val simpleDateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
            // Only month and day are printed, but the zone shift still applies: 02:00 GMT+8 on a
            // UTC device is 18:00 of the previous day.
            simpleDateFormat.timeZone = TimeZone.getDefault()
            date = simpleDateFormat.format(format.parse(arrival_time!!))
        } catch (e: Exception) {
            e.printStackTrace()
            return date
        }
        return date
    }
}
