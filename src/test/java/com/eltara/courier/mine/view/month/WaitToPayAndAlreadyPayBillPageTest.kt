/*
 * Drives the agreement-customer bill screens under Robolectric against CourierServer, a JUnit rule
 * whose answers map gives the JSON for each named server method and which records the requests
 * made. The first test opens the unpaid-bill list for customer c9 and waits until the list
 * fragment holds the one answered bill. It then checks the query, lays out the RecyclerView so its
 * row is bound, checks the row texts and follows the click to the detail page. The second test
 * opens SettleAccountsPage as a changed bill and confirms cancelling it, which sends delBill with
 * the customer and report ids.
 */
package com.eltara.courier.mine.view.month

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.mine.view.month.v2.WaitToPayAndAlreadyPayBillDetailPageV2
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Agreement-customer bills: a customer's unpaid bills are listed and one opens its detail. */
@RunWith(RobolectricTestRunner::class)
class WaitToPayAndAlreadyPayBillPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Shared state is set before any activity is built: the protocol flag in AppPref, and a
        // parsed login for courierId 7 in the LoginData singleton.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun unpaidBillsOfTheCustomerAreListedAndOneOpensItsDetail() {
        // The single answered bill: its sentcount "3" and sentpaid "45" are what the two row texts
        // checked below are built from.
        server.answers["getReport"] = """{"status":"200","data":[{"id":"b1","name":"2026年11月账单","sentcount":"3","sentpaid":"45","paystring":"CASH"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), WaitToPayAndAlreadyPayBillPage::class.java).putExtra("customerId", "c9")
        val page = Robolectric.buildActivity(WaitToPayAndAlreadyPayBillPage::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val list = page.supportFragmentManager.findFragmentById(R.id.page_wait_to_pay_bill_list) as RefreshAndLoadMoreFragment<Any>
        // The list loads asynchronously, so the test polls until the fragment's data holds exactly
        // this one bill before it reads the recorded request.
        await("bills") { list.datas.size == 1 }
        val query = server.request("getReport").requestUrl!!
        assertEquals("c9", query.queryParameter("customerId"))
        // The list asks only for bills in WAIT status, for the customer id taken from the intent
        // extra.
        assertEquals("WAIT", query.queryParameter("status"))

        val rv = list.recyclerView
        // Robolectric does not lay out views by itself. Measuring and laying out in a 1080 by 3000
        // frame makes the adapter bind position 0, so the view holder lookup below is non-null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("3单", row.findViewById<TextView>(R.id.item_wait_to_pay_bill_count).text.toString())
        assertEquals("45元", row.findViewById<TextView>(R.id.item_wait_to_pay_bill_money).text.toString())
        // Robolectric records the activity the click starts instead of running it.
        // nextStartedActivity returns that intent, carrying the bill id and the customer id passed
        // on from the list.
        row.performClick()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WaitToPayAndAlreadyPayBillDetailPageV2::class.java.name, detail.component!!.className)
        assertEquals("b1", detail.getStringExtra("id"))
        assertEquals("c9", detail.getStringExtra("customerId"))
    }

    @Test
    fun cancellingABillWithNoOrdersLeftSendsItsReportId() {
        // An empty detail answer models a bill with no orders left in it.
        server.answers["getReportDetl"] = """{"status":"200","data":[]}"""
        server.answers["delBill"] = """{"status":"200"}"""
        // the extras the bill detail page puts when it opens the bill for changes
        val intent = Intent(RuntimeEnvironment.getApplication(), SettleAccountsPage::class.java)
            .putExtra("source", 1).putExtra("customerId", "c9").putExtra("reportId", "b1").putExtra("totalCount", "3")
        val page = Robolectric.buildActivity(SettleAccountsPage::class.java, intent).setup().get()
        // Called for its effect only; the recorded detail request is not inspected.
        server.request("getReportDetl")
        page.findViewById<View>(R.id.page_settle_accounts_make).performClick()
        // Cancelling waits on a yes/no dialog, and only pressing its right-hand text sends
        // delBill.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()
        val query = server.request("delBill").requestUrl!!
        assertEquals("c9", query.queryParameter("customerId"))
        assertEquals("b1", query.queryParameter("reportId"))
    }
}
