/*
 * Runs two Robolectric flows over EleBillManageActivity, both fed by a queryElecV2 answer holding
 * one group of net accounts with the single account e5. The first lays out the list and reads the
 * account row, then opens the row's operation sheet and taps the set-default entry, checking that
 * the defaultElec form carries the account id and share id. The second logs in as a MANAGER and
 * taps the share area. It checks that EleShareManagerActivity is started, and that the activity
 * built from that intent shows the account's detail and asks for its shares. withText finds the
 * sheet's entry by its text.
 */
package com.eltara.courier.ele

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.eleshare.EleShareManagerActivity
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E-waybill accounts: the bound accounts are listed under their source, and one is made the default through its action sheet. */
@RunWith(RobolectricTestRunner::class)
class EleBillManageActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun accountIsListedAndMadeTheDefault() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Account id e5 and shareId 3 are the values the defaultElec body is later checked
        // against.
        server.answers["queryElecV2"] = """{"status":"200","data":[{"id":0,"title":"网点账号","platform":"net",
            "elecAccounts":[{"id":"e5","kuaidiCom":"zhongtong","accountNum":"A-100","elecDetail":"上海网点","def":0,"shareId":3,"shareCount":0}]}]}"""
        server.answers["defaultElec"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(EleBillManageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.eleBill_rv_list)
        val row = awaitValue("the account row") {
            // Measuring and laying out on every poll, after the answer has arrived, makes the
            // adapter bind its rows so the view holder can be found; 1080 by 4000 is ample room
            // for both rows.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            // Position 1 is the account row; position 0 is expected to be the group's title row
            // above it.
            list.findViewHolderForAdapterPosition(1)?.itemView
        }
        assertEquals("A-100", row.findViewById<TextView>(R.id.item_eleBill_tv_monthly).text.toString())

        row.findViewById<View>(R.id.item_eleBill_tv_operation).performClick()
        val sheet = awaitValue("the action sheet") {
            // The sheet is a fragment added to the activity, and its view exists only once that
            // transaction has run, hence the wait.
            page.supportFragmentManager.fragments.filterIsInstance<ActionSheet>().firstOrNull()?.view
        }
        withText(sheet, "设为默认")!!.performClick()
        // request() waits for the call to arrive; reading the body here consumes the recorded
        // buffer.
        val body = server.request("defaultElec").body.readUtf8()
        assertTrue(body, body.contains("elecAccountId=e5") && body.contains("shareId=3"))
    }

    @Test
    fun sharedAccountOpensTheShareManagerOfThatAccount() {
        StartProgram.hostStart()
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER"}""")
        server.answers["queryElecV2"] = """{"status":"200","data":[{"id":0,"title":"网点账号","platform":"net",
            "elecAccounts":[{"id":"e5","kuaidiCom":"zhongtong","accountNum":"A-100","elecDetail":"上海网点","def":1,"shareCount":2}]}]}"""
        server.answers["getMyShareByElecId"] = """{"status":"200","data":[{"id":1,"name":"小王","mobile":"13900000000","limit":-1,"shareId":"s1"}]}"""
        val page = Robolectric.buildActivity(EleBillManageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.eleBill_rv_list)
        val row = awaitValue("the account row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(1)?.itemView
        }
        row.findViewById<View>(R.id.item_eleBill_ll_share).performClick()
        // The started intent is read from the application's shadow, not the page's.
        val next = awaitValue("the share manager") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(EleShareManagerActivity::class.java.name, next.component!!.className)
        val manager = Robolectric.buildActivity(EleShareManagerActivity::class.java, next).setup().get()
        assertEquals("上海网点", manager.findViewById<TextView>(R.id.tv_address).text.toString())
        // The elecId query parameter must be the id of the tapped account, e5.
        assertEquals("e5", server.request("getMyShareByElecId").requestUrl!!.queryParameter("elecId"))
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals text
     * exactly, or null when none does.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
