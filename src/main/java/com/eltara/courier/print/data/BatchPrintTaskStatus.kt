/*
 * Holds batch print task counts and a status code, and maps them to badge text, background color
 * and icon.
 */
package com.eltara.courier.print.data

import android.graphics.Color
import com.eltara.courier.print.R
import java.io.Serializable

data class BatchPrintTaskStatus(
    var taskcount: Long = 0,
    var errortaskcount: Long = 0,
    var status: Int = 0,
) : Serializable {

    fun hasRunnableTask(): Boolean {
        // True only when some tasks exist and not all of them failed; for example, 5 tasks with 5
        // errors gives false.
        return taskcount != 0L && taskcount != errortaskcount
    }

    fun isTaskFinished(): Boolean {
        return taskcount == 0L
    }

    fun getTaskCountShow(): String {
        // Caps the badge at 99; for example, 150 shows "99".
        return if (taskcount > 99) "99" else "$taskcount"
    }

    fun getStatusBgColor(): Int {
        return if (status == 1)
            Color.parseColor("#E5F2FE")
        else Color.parseColor("#FFF7E8")
    }

    fun getStatusIcon(): Int {
        return if (status == 1)
            R.drawable.icon_blue_printer2
        else R.drawable.icon_orange_error_printer
    }
}
