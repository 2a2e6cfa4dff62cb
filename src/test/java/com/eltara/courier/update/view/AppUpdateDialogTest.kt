package com.eltara.courier.update.view

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.update.model.AppUpdateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update dialog keeps its update through a rotation. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateDialogTest {

    @Test
    fun aForcedUpdateRecreatedAfterRotationStillShowsItAndCannotBeCancelled() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        AppUpdateDialog.show(host, AppUpdateInfo(99999, "修复若干问题", "cdn.example.invalid/app.apk", "", 1))
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("AppUpdateDialog") as AppUpdateDialog
        assertEquals("修复若干问题", dialog.requireView().findViewById<TextView>(R.id.tv_update_description).text.toString())
        assertFalse(shadowOf(dialog.requireDialog()).isCancelable)
    }
}
