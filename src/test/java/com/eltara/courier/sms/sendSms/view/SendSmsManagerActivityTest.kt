/*
 * Opens the send-SMS manager with a given balance and checks the low-balance tip. Below 1000 the
 * tip is shown with the count, and tapping it starts the SMS container activity. At exactly 1000
 * the tip is gone.
 */
package com.eltara.courier.sms.sendSms.view

import android.view.View
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 寄件后通知客户: the SMS balance is shown, a low balance (under 1000) warns and leads to buying more. */
@RunWith(RobolectricTestRunner::class)
class SendSmsManagerActivityTest {
    @get:Rule
    val server = CourierServer()

    /**
     * Logs a courier in, answers smsleft with the given normal count and an empty template list,
     * and returns the page once the remaining count is shown. The tip's visibility is therefore
     * read only after the balance has arrived.
     */
    private fun open(left: Int): SendSmsManagerActivity {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["smsleft"] = """{"status":"200","normalleft":$left}"""
        server.answers["queryTemplate"] = """{"status":"200","data":[]}"""
        val page = Robolectric.buildActivity(SendSmsManagerActivity::class.java).setup().get()
        await("balance") { page.findViewById<TextView>(R.id.send_sms_tv_remaining).text.startsWith("剩余短信$left") }
        return page
    }

    @Test
    fun lowBalanceWarnsAndOpensSmsPurchase() {
        // 999 is the largest count that still warns.
        val low = open(999)
        assertEquals(View.VISIBLE, low.findViewById<View>(R.id.send_sms_ll_tip).visibility)
        assertEquals("短信仅剩999条，请及时充值避免影响通知客户。", low.findViewById<TextView>(R.id.send_sms_tv_tip).text.toString())
        low.findViewById<View>(R.id.send_sms_ll_tip).performClick()
        assertEquals(ActivityMessageContainer::class.java.name, shadowOf(low).nextStartedActivity.component!!.className)

        // A second page at exactly 1000 shows that the threshold is strictly below 1000.
        assertEquals(View.GONE, open(1000).findViewById<View>(R.id.send_sms_ll_tip).visibility)
    }
}
