package com.eltara.courier.mine_new.view

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The role dialog of the register flow hands the choice back and sends nothing to the server. */
@RunWith(RobolectricTestRunner::class)
class RoleTypeSettingDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun aRegisterDialogRecreatedAfterRotationStillSubmitsNothing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        RoleTypeSettingDialog().setSource(RoleTypeSettingDialog.SOURCE_REGISTER)
            .show(host.supportFragmentManager, "role")
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = controller.get().supportFragmentManager
        val dialog = fm.findFragmentByTag("role") as RoleTypeSettingDialog
        dialog.requireView().findViewById<View>(R.id.rb_station).performClick()
        dialog.requireView().findViewById<View>(R.id.btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("role"))
        // Neither the role nor the send status goes to the server.
        assertTrue(server.requests.none { it.path!!.contains("updatemktinfo") || it.path!!.contains("setoptrss") })
    }
}
