/*
 * Holds a map-based delivery estimate: time strings, route segments in two list forms, carrier
 * identifiers, and an error code and message. deliveryTimeBeforeNow parses delivery_time and
 * compares it with the current clock.
 */
package com.eltara.delivery.model

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AiMapTime : Serializable {
    var delivery_time: String? = null
    var total_time: String? = null
    var remain_time: String? = null
    var arrival_time: String? = null
    var sign_for_time: String? = null
    var entire_route_probability: String? = null
    var routing: List<AiMapRoute>? = null
    var route: List<AIRoute>? = null
    var kd_com: String? = null
    var kd_com_name: String? = null
    var errorCode: String? = null
    var errorMsg: String? = null

    fun deliveryTimeBeforeNow(): Boolean {
        // A missing or blank time is treated as already past.
        if (delivery_time.isNullOrBlank()) return true
        try {
            // Text must match year-month-day hour:minute:second and is read in the default time
            // zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = delivery_time?.let { sdf.parse(it) }
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                return calendar.before(Calendar.getInstance())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unparseable text ends up here too, so any failure is reported as past.
        return true
    }

}
