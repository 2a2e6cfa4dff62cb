/*
 * Drives the working-hours screen under Robolectric. The hours come in as one intent extra of
 * start, end and remark joined by pipes. The test types a remark, presses save, and checks either
 * the result intent or the toast shown when save is refused.
 */
package com.eltara.courier.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Working hours: the screen shows the hours it is given and saving hands back the edited hours and remark (an end not after the start is refused). */
@RunWith(RobolectricTestRunner::class)
class WorkTimeActivityTest {
    @Test
    fun savingReturnsTheEditedWorkTime() {
        // The trailing pipe leaves the remark empty, so after the remark is typed the saved value
        // is "08:00|18:00|" with that remark appended.
        val intent = Intent().putExtra("workTime", "08:00|18:00|")
        val screen = Robolectric.buildActivity(WorkTimeActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.et_remark).setText("午休不收件")
        screen.findViewById<android.view.View>(R.id.btn_save).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("08:00|18:00|午休不收件", shadowOf(screen).resultIntent.getStringExtra("workTime"))

        // A second screen gets 18:00 to 08:00. Save must show the refusal toast and not finish,
        // which isFinishing checks, so no result is handed back.
        val backwards = Robolectric.buildActivity(WorkTimeActivity::class.java, Intent().putExtra("workTime", "18:00|08:00|")).setup().get()
        backwards.findViewById<android.view.View>(R.id.btn_save).performClick()
        assertEquals("无效时间设置", ShadowToast.getTextOfLatestToast())
        assertFalse(backwards.isFinishing)
    }
}
