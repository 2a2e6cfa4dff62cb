package com.eltara.courier.ui.datepicker

import java.util.Calendar
import java.util.Date

object DateRangeUtils {
    /**
     * start 在 end 之后，或 end 超过 start 加 maxMonths 个月，就返回 true
     */
    fun isOverMaxMonths(start: Date, end: Date, maxMonths: Int): Boolean {
        if (start.after(end)) {
            return true
        }

        val calendar = Calendar.getInstance()
        calendar.time = start
        // Jan 31 plus one month clamps to Feb 28 or 29.
        calendar.add(Calendar.MONTH, maxMonths)
        // An end equal to the limit is not over.
        return calendar.time.before(end)
    }
}
