/*
 * Checks the login-devices list. The device whose tra equals this phone's MobileInfos.getTra value
 * moves to the top, shows the current mark and hides its remove button. Removing another device
 * through the ConfirmDialog sends that device's code and tra and drops its row from the list.
 */
package com.eltara.courier.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Account security → login devices: this phone is listed first and can't be removed; another device can. */
@RunWith(RobolectricTestRunner::class)
class CommonlyDeviceActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The canned list puts this phone second and uses its real tra, so the page can recognise
        // it.
        val tra = MobileInfos.getTra(RuntimeEnvironment.getApplication())
        server.answers["list"] = """{"status":"200","data":[
            {"deviceCode":"old-1","tra":"t-old","deviceName":"旧手机"},
            {"deviceCode":"me","tra":"$tra","deviceName":"本机"},
            {"deviceCode":"pad-2","tra":"t-pad","deviceName":"平板"}]}"""
        // The delete answer reports success with an empty data object.
        server.answers["delete"] = """{"status":"200","data":{}}"""
    }

    /**
     * Idles the main looper every 20 ms until the check holds or 5 seconds pass, then once more.
     * It never fails by itself; the assertions after it do.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the name shown in each laid-out row, in display order.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.device_tv_name).text.toString() }

    @Test
    fun thisPhoneComesFirstAndAnotherDeviceIsDeletedAfterConfirming() {
        val activity = Robolectric.buildActivity(CommonlyDeviceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.device_rv_list)
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("本机", "旧手机", "平板"), list.names())
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.device_bt_operation).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.device_tv_current).visibility)

        // Row 2 is the tablet, because this phone has moved first.
        list.getChildAt(2).findViewById<View>(R.id.device_bt_operation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog is a fragment, so it is found as the only ConfirmDialog.
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        confirm.requireView().findViewById<View>(R.id.dialog_bt_right).performClick()
        idleUntil { list.childCount == 2 }
        // clone reads a copy, so the recorded body stays unconsumed.
        val body = server.request("delete").body.clone().readUtf8()
        // The body starts with the removed device's code and tra, followed by this device's own
        // code.
        assertTrue(body, body.startsWith("subjectDeviceCode=pad-2&subjectTra=t-pad&deviceCode="))
        assertEquals(listOf("本机", "旧手机"), list.names())
    }
}
