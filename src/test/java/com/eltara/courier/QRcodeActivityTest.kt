/*
 * Builds QRcodeActivity from intent extras against the fake server. One test answers the pay
 * status poll with PAYED and checks that the page closes with the price. The other leaves out
 * priceJsonBack and checks the fee list. Money values travel as string extras, except couponPrice,
 * which is a double.
 */
package com.eltara.courier

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.QRCodeItemView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Collecting payment by QR: the pay code shown for a picked-up order is polled until the server says it is paid, and the page then returns the price. */
@RunWith(RobolectricTestRunner::class)
class QRcodeActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun paidOrderClosesThePageWithItsPrice() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The paid state is carried in message, not in status.
        server.answers["getpaystatus"] = """{"status":"200","message":"PAYED"}"""
        // the extras the platform-order detail passes after a pickup
        val intent = Intent(RuntimeEnvironment.getApplication(), QRcodeActivity::class.java)
            .putExtra("paytype", "QR_WEIXIN").putExtra("price", "12").putExtra("couponPrice", 0.0)
            .putExtra("payurl", "https://pay.example/q?c=1").putExtra("orderid", "E1").putExtra("alot", false)
            .putExtra("weight", "1").putExtra("freight", "12").putExtra("valins", "0").putExtra("valinspay", "0")
            .putExtra("visitfee", "0").putExtra("transfee", "0").putExtra("packagefee", "0").putExtra("otherfee", "0")
            .putExtra("priceJsonBack", """{"price":"12","firstprice":"12","overweight":"0"}""")
        val page = Robolectric.buildActivity(QRcodeActivity::class.java, intent).setup().get()

        // The poll sends the orderid extra as expid.
        assertEquals("E1", server.request("getpaystatus").requestUrl!!.queryParameter("expid"))
        await("the paid page closes") { page.isFinishing }
        // The page closes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The price extra 12 is passed back unchanged.
        assertEquals("12", shadowOf(page).resultIntent.getStringExtra("price"))
    }

    @Test
    fun orderWithoutPriceBreakdownShowsItsFreight() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // no priceJsonBack: the freight is shown as one non-standard row
        val intent = Intent(RuntimeEnvironment.getApplication(), QRcodeActivity::class.java)
            .putExtra("paytype", "QR_WEIXIN").putExtra("price", "15").putExtra("couponPrice", 0.0)
            .putExtra("payurl", "https://pay.example/q?c=2").putExtra("alot", false)
            .putExtra("weight", "1").putExtra("freight", "15").putExtra("valins", "0").putExtra("valinspay", "0")
            .putExtra("visitfee", "0").putExtra("transfee", "0").putExtra("packagefee", "0").putExtra("otherfee", "0")
        // This intent has no orderid either, and only the fee rows are checked.
        val page = Robolectric.buildActivity(QRcodeActivity::class.java, intent).setup().get()

        val fees = page.findViewById<ViewGroup>(R.id.fee_detail)
        // Only QRCodeItemView children of fee_detail count as rows, and single fails if the
        // freight row is missing or appears twice.
        val rows = (0 until fees.childCount).map { fees.getChildAt(it) }.filterIsInstance<QRCodeItemView>()
        val freight = rows.single { it.findViewById<TextView>(R.id.item_qrcode_left_text).text.toString() == "运费（非标准计价）" }
        // The freight extra 15 is shown with the unit appended, as 15元.
        assertEquals("15元", freight.findViewById<TextView>(R.id.item_qrcode_right_text).text.toString())
    }
}
