/*
 * Drives quick pickup against canned server answers. A waybill typed into the hand-entry dialog is
 * looked up with getdetailvianum, and the fee dialog confirms the order's price. The sentpay
 * request then carries the order's id, price, weight, payer and pay way. The pay-code screen is
 * started with the code URL from that answer. Each step waits on the previous network answer, so
 * all answers are set before the activity is built.
 */
package com.eltara.courier.scan

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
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
import org.robolectric.shadows.ShadowDialog

/** Quick pickup (the Receive "+" menu, 快速取件): a hand-entered waybill's order is priced and picked up, and the sender is shown a WeChat pay code. */
@RunWith(RobolectricTestRunner::class)
class ScanGetOrderQuickPageTest {
    /**
     * The answers map holds canned replies keyed by endpoint name. request returns what the page
     * sent to that endpoint.
     */
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Marks the privacy protocol as agreed and logs a courier in, so the page opens as it does
        // for an agreed, logged-in user.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Camera and storage permissions are granted before setup, so the page's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun enteredWaybillIsPickedUpAndTheWeixinPayCodeOpens() {
        // Weight 2 and freight 12 are the values later checked in the pay request; the freight
        // comes back formatted as 12.0.
        server.answers["getdetailvianum"] = """{"status":200,"data":[{"expid":"E1","kuaidinum":"YT1234567890","gotcourier":"0",
            "sentunit":"PERSONAL","payment":"SHIPPER","paystatus":"WAITPAY","smsStatusMap":{},"weight":"2","freight":"12","source":"电话下单"}]}"""
        // This code URL must reach the pay-code screen unchanged.
        server.answers["sentpay"] = """{"status":"200","codeUrl":"weixin://wxpay/q1"}"""
        val app = RuntimeEnvironment.getApplication()
        // As the "+" menu starts it.
        val intent = Intent(app, ScanGetOrderQuickPage::class.java).putExtra("fromScanGetOrderQuick", true).putExtra("myRobId", "7")
        val page = Robolectric.buildActivity(ScanGetOrderQuickPage::class.java, intent).setup().get()

        page.findViewById<View>(R.id.export_add_part_input_hand).performClick()
        // The hand-entry dialog is the latest dialog right after the click.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.dialog_input_number_et).setText("YT1234567890")
        input.findViewById<View>(R.id.dialog_input_number_ensure).performClick()
        // The typed number must be sent as the kuaidinum query parameter.
        assertEquals("YT1234567890", server.request("getdetailvianum").requestUrl!!.queryParameter("kuaidinum"))

        // Looks for a showing dialog that holds the fee confirm button, rather than taking the
        // latest dialog, because other dialogs can be on screen by then.
        val fee = awaitValue("fee dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.dialog_get_order_quick_ensure_fee_button_ensure) != null } }
        fee.findViewById<View>(R.id.dialog_get_order_quick_ensure_fee_button_ensure).performClick()
        // The pay fields may travel in the query or in the form body. Both are joined with & and
        // split into name=value pairs before checking.
        val sent = server.request("sentpay").let { it.requestUrl!!.query.orEmpty() + "&" + it.body.readUtf8() }.split("&")
        assertTrue(sent.toString(), sent.containsAll(listOf("expid=E1", "price=12.0", "weight=2", "payment=SHIPPER", "payway=QR_WEIXIN")))

        // The pay-code screen starts only after the sentpay answer arrives, so the test waits for
        // it.
        val code = awaitValue("pay code page") { shadowOf(page).nextStartedActivity }
        assertEquals(QRcodeActivity::class.java.name, code.component!!.className)
        assertEquals("QR_WEIXIN", code.getStringExtra("paytype"))
        assertEquals("weixin://wxpay/q1", code.getStringExtra("payurl"))
        assertEquals("12.0", code.getStringExtra("price"))
    }
}
