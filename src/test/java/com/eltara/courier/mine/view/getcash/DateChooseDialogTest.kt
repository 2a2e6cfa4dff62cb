package com.eltara.courier.mine.view.getcash

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Date picker: it opens on today, so confirming at once picks today's whole day. */
@RunWith(RobolectricTestRunner::class)
class DateChooseDialogTest {
    @Test
    fun confirmingAtOnceGivesToday() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        var start = 0L
        val dialog = DateChooseDialog(host) { startTime, _ -> start = startTime }
        dialog.findViewById<View>(R.id.dialog_choose_time_ensure)!!.performClick()

        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        assertEquals(today.time, java.util.Date(start))
    }
}
