/*
 * Drives Home's Receive tab against canned list answers. Home is built and the receive radio
 * button is tapped, and the test then waits for the fragment tagged "delivery" and for the page
 * shown in its pager. Request checks read the tabIdV2 query parameter of recorded list calls.
 * Switching the pager to the 已揽件 page makes it load its sub-tabs and show their counts; tapping a
 * sub-tab fetches that tab's own list. A refused list shows its message in a toast.
 */
package com.eltara.courier.receive

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eltara.courier.R
import com.eltara.courier.adapter.ReceiveFragmentAdapter
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mainlist.HasExpressNumberFragment
import com.eltara.courier.mainlist.NoExpressNumberFragment
import com.eltara.courier.mainlist.TabIdStr
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The Receive tab of Home: the pending list shows the orders the server lists; the 已揽件 page loads
 * its sub-tabs in turn, showing their counts, and a tapped sub-tab asks for its own list; a refused
 * list shows the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveFragmentTest {
    @get:Rule
    val server = CourierServer()

    /**
     * getlogininfo is answered with the same JSON that is parsed here, so a login refresh during
     * the test keeps the same courier fields.
     */
    private val login = """{"courierId":"7","token":"t","companyName":"x","ismarket":1}"""

    @Before
    fun loggedIn() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean(login)
        server.answers["getlogininfo"] = login
    }

    /**
     * Gathers the text of every TextView under a view, depth first, so a row is found by content
     * without depending on the row's layout ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pendingListShowsTheServersOrdersAndTheGotPageAsksForEachSubTab() {
        // The courier list answer is fixed, so the screen's courier lookup succeeds.
        server.answers["courierlist"] = """{"status":"200","data":[{"id":"R7","appId":"7","name":"me"}]}"""
        // One GOTWAIT order with total "1": its sender name is what the row check looks for, and
        // the total is the count the paid sub-tab later shows.
        val orders = """{"status":"200","total":"1","data":[{"expid":"E1","sendname":"王小明","sendmobile":"13800000000","recname":"李四","tabId":"GOTWAIT","smsStatusMap":{}}]}"""
        // No stamped orders wait: the 已贴票 tab stays hidden (its tab array is shared by every
        // receive tab of the test run, so the screens of earlier tests must not show it either).
        server.answerers["list"] = { r ->
            if (r.requestUrl!!.queryParameter("tabId") == TabIdStr.SECONDARY_TABID_BIND_STAMP) """{"status":"200","data":[]}""" else orders
        }
        // setup runs Home through create, start and resume; tapping the receive button then adds
        // the receive fragment under the tag "delivery".
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.rb_express_rec).performClick()
        val receive = awaitValue("receive tab") { home.supportFragmentManager.findFragmentByTag("delivery") as? ReceiveFragment }

        // curFragment is the page currently shown in the receive pager; the pending page comes
        // first.
        val pending = awaitValue("pending page") { receive.curFragment as? NoExpressNumberFragment }
        // The pending list is requested with tabIdV2=GOTWAIT.
        await("pending list asked") { server.sent("list").any { it.requestUrl!!.queryParameter("tabIdV2") == "GOTWAIT" } }
        val rows = pending.requireView().findViewById<RecyclerView>(R.id.fragment_delivery_viewpager_base_shower)
        await("order row") { texts(rows).contains("王小明") }

        val pager = receive.requireView().findViewById<ViewPager>(R.id.fragment_delivery_new_viewpager)
        // The page index is looked up by title, so the test keeps working if the adapter changes
        // its page order.
        pager.currentItem = (pager.adapter as ReceiveFragmentAdapter).indexOfTitle(ReceiveFragmentAdapter.FRAGMENT_TITLE_ALREADY_GET)
        val got = awaitValue("已揽件 page") { receive.curFragment as? HasExpressNumberFragment }
        // The page loads its first three sub-tabs in turn and shows their counts.
        val payedCount = receive.requireView().findViewById<TextView>(R.id.already_get_tab_payed_count)
        // The count reaching "1" shows that the paid sub-tab's list was loaded and its total read.
        await("paid count") { payedCount.text.toString() == "1" }
        // Tapping the "all" sub-tab asks for the SENTFINISH list and makes it the current tab,
        // which is number 3.
        receive.requireView().findViewById<View>(R.id.already_get_tab_all).performClick()
        await("all-orders list asked") { server.sent("list").any { it.requestUrl!!.queryParameter("tabIdV2") == "SENTFINISH" } }
        assertEquals(3, got.tab)
    }

    @Test
    fun refusedPendingListShowsTheServersReason() {
        // A 500 answer with a message must produce the toast "获取列表信息失败，" followed by the server's
        // message.
        server.answers["list"] = """{"status":"500","message":"系统繁忙"}"""
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.rb_express_rec).performClick()
        await("reason shown") { ShadowToast.getTextOfLatestToast()?.toString() == "获取列表信息失败，系统繁忙" }
    }
}
