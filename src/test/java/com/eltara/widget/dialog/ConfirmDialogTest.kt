package com.eltara.widget.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A confirm dialog keeps its texts and button actions only in memory. */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun aDialogRecreatedWithoutItsTextsAndActionsIsNotLeftShowing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        ConfirmDialog().setDialogData("温馨提示", "是否确认删除订单？", "确认", {})
            .showDialog(host.supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation: the system makes a new, empty dialog.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("confirm"))
    }
}
