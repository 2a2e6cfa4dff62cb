/*
 * Opens the inventory check with a list of scanned waybills, waits for the server's comparison
 * counts to appear, and presses finish. The first test expects one output request, a toast with
 * the output count, and the screen closing with RESULT_OK. The second answers the output with a
 * failure and expects the server's message as the toast while the screen stays open. requests is a
 * decoded log of the stubbed server, and waitFor is a bounded poll of the main looper.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Inventory check: the shelf scan is compared on the server, and finishing hands out the parcels not found. */
@RunWith(RobolectricTestRunner::class)
class InventoryCheckActivityTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Pairs each recorded path, query included, with its URL-decoded body. Reading a clone leaves
     * the recorded body intact for later reads.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 20 ms between checks, then
     * idles once more. A timeout is not reported here, so the assertion that follows is what
     * fails.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    @Test
    fun scannedParcelsAreCheckedAndTheRestHandedOut() {
        server.answers["checkStatistic"] = """{"status":"200","data":{"scan":2,"output":5}}"""
        // The statistic request goes out as the screen starts, so its answer is set beforehand.
        // The waybills travel in the intent.
        val intent = InventoryCheckActivity.getInventoryCheckIntent(RuntimeEnvironment.getApplication(), arrayListOf("YT001", "ZT002"))
        val activity = Robolectric.buildActivity(InventoryCheckActivity::class.java, intent).setup().get()
        val outNum = activity.findViewById<TextView>(R.id.inventory_check_tv_out_num)
        // The out count reading "5 件" shows the statistic answer has reached the screen.
        waitFor { outNum.text.toString() == "5 件" }
        // The body is one form field whose value is the waybills as a JSON array, in intent order.
        // Comparing whole lists also proves there was exactly one statistic request.
        assertEquals(listOf("kuaidiNums=[\"YT001\",\"ZT002\"]"),
            requests.filter { it.first == "/open/test/sendorder.do?method=checkStatistic" }.map { it.second })
        assertEquals("2 件", activity.findViewById<TextView>(R.id.inventory_check_tv_scan_num).text.toString())
        assertEquals("5 件", outNum.text.toString())

        // The output answer is set only now, since nothing before the finish tap asks for it.
        server.answers["checkOutput"] = """{"status":"200","data":{"scan":2,"output":5}}"""
        activity.findViewById<View>(R.id.inventory_check_bt_finish).performClick()
        waitFor { activity.isFinishing }
        assertEquals(1, requests.count { it.first == "/open/test/sendorder.do?method=checkOutput" })
        // The 5 in the toast is the output value from the answer.
        assertEquals("盘点完成，本次出库5件", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun refusedOutputKeepsTheScreenOpenWithTheServerReason() {
        server.answers["checkStatistic"] = """{"status":"200","data":{"scan":2,"output":5}}"""
        // Status 500 with a message makes the output fail, and that message is what the toast must
        // show.
        server.answers["checkOutput"] = """{"status":"500","message":"盘点已过期"}"""
        val intent = InventoryCheckActivity.getInventoryCheckIntent(RuntimeEnvironment.getApplication(), arrayListOf("YT001"))
        val activity = Robolectric.buildActivity(InventoryCheckActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.inventory_check_tv_out_num).text.toString() == "5 件" }

        activity.findViewById<View>(R.id.inventory_check_bt_finish).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "盘点已过期" }
        assertEquals("盘点已过期", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
