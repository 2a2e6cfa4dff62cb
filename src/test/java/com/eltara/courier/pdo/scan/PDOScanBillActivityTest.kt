/*
 * Runs the scan-bill activity for customer C9 against a stubbed CourierServer. A decoded waybill
 * triggers findBSent, the returned bill opens PDOScanInputDialog, and picking a weight requests
 * busSentPrice, whose price fills the total. The first test follows the normal path and checks
 * both calls' query parameters. The second checks that a changed weight clears the old total and
 * blocks saving until the new price arrives. Answers are staged before the activity is built,
 * because the lookup goes out as soon as a result reaches the camera view.
 */
package com.eltara.courier.pdo.scan

import android.os.Looper
import android.widget.TextView
import com.talsavel.widget.CameraScanView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pdo.weight.PDOScanInputDialog
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Platform-order collection by scan: the scanned bill is looked up for the customer and its price worked out from the weight. */
@RunWith(RobolectricTestRunner::class)
class PDOScanBillActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun scannedBillIsPricedByItsWeight() {
        server.answers["findBSent"] = """{"status":"200","data":{"expid":"501","cusId":"C9","kuaidinum":"JD001","paystatus":"WAITPAY"}}"""
        server.answers["busSentPrice"] = """{"status":"200","data":{"price":12.5,"count":1}}"""
        val activity = Robolectric.buildActivity(PDOScanBillActivity::class.java,
            PDOScanBillActivity.getPDOScanActIntent(RuntimeEnvironment.getApplication(), "C9")).setup().get()

        // The camera's decoder hands its result to the view.
        activity.findViewById<CameraScanView>(R.id.camera_scan_view).handleResult("JD001 ", false, false)
        // The lookup sends its parameters as one JSON string in reqparams. The scanned "JD001 "
        // arrives without its trailing space, since kuaidiNum must equal JD001.
        val lookup = JSONObject(server.request("findBSent").requestUrl!!.queryParameter("reqparams")!!)
        assertEquals("JD001", lookup.getString("kuaidiNum"))
        assertEquals("C9", lookup.getString("cusId"))
        // The dialog is awaited through its view, because the fragment can be present before its
        // view is created.
        val dialog = awaitValue("the input dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<PDOScanInputDialog>().firstOrNull()?.view
        }
        assertEquals("JD001", dialog.findViewById<TextView>(R.id.dialog_kuaidi_num_tv_content).text.toString())

        // Picking 1 kg must send busSentPrice with weight 1.0 and the bill's expid 501. The
        // one-second idle lets that request be posted.
        dialog.findViewById<TextView>(R.id.dialog_weight_tv_one).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val price = server.request("busSentPrice").requestUrl!!
        assertEquals("501", price.queryParameter("expids"))
        assertEquals("1.0", price.queryParameter("weight"))
        // The staged price 12.5 appears as the total's text.
        await("the total price") { dialog.findViewById<TextView>(R.id.dialog_total_et_input).text.toString() == "12.5" }
    }

    @Test
    fun aChangedWeightIsNotSavedWithThePreviousWeightsTotal() {
        server.answers["findBSent"] = """{"status":"200","data":{"expid":"501","cusId":"C9","kuaidinum":"JD001","paystatus":"WAITPAY"}}"""
        server.answers["busSentPrice"] = """{"status":"200","data":{"price":12.5,"count":1}}"""
        val activity = Robolectric.buildActivity(PDOScanBillActivity::class.java,
            PDOScanBillActivity.getPDOScanActIntent(RuntimeEnvironment.getApplication(), "C9")).setup().get()
        activity.findViewById<CameraScanView>(R.id.camera_scan_view).handleResult("JD001 ", false, false)
        val dialog = awaitValue("the input dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<PDOScanInputDialog>().firstOrNull()?.view
        }
        val total = dialog.findViewById<TextView>(R.id.dialog_total_et_input)
        dialog.findViewById<TextView>(R.id.dialog_weight_tv_one).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await("the total price") { total.text.toString() == "12.5" }

        // A new weight: until its price has come, the total of 1 kg is no longer shown and can't be saved.
        server.answers["busSentPrice"] = """{"status":"200","data":{"price":8.5,"count":1}}"""
        // The half-kilogram pick clears the total on the click itself, before any answer, which
        // the next assertion checks without idling.
        dialog.findViewById<TextView>(R.id.dialog_weight_tv_half).performClick()
        assertEquals("", total.text.toString())
        // Saving with an empty total must leave the dialog open: after the looper drains, exactly
        // one PDOScanInputDialog is still attached.
        dialog.findViewById<TextView>(R.id.dialog_input_bt_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<PDOScanInputDialog>().size)
        // Another second lets the 0.5 kg price request complete. Its swapped answer 8.5 then fills
        // the total, showing the 1 kg total of 12.5 was not reused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await("the total price of 0.5 kg") { total.text.toString() == "8.5" }
    }
}
