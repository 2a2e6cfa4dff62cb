/*
 * Takes a platform order from the pending list through to its cancel screen. The courier's status
 * is set both in the getcourierinfo answer and in WorkerStatus. PlatOrderPendingFragment is then
 * hosted in a bare AppCompatActivity, where it loads one order of status 5. The row's more button
 * opens a menu whose 取消订单 entry is searched for across every window root, not only the activity's.
 * Its click starts CancelPageForPDO, built here from the recorded intent, where a reason and the
 * yes choice are submitted, and the form body and result intent are checked.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pdo.list.PlatOrderPendingFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.data.live.CourierStatus
import com.eltara.data.live.WorkerStatus
import com.eltara.widget.CancelReasonItem
import java.net.URLDecoder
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

/** Cancelling a taken platform order from the list's "more" menu: a reason and whether the sender was told are sent. */
@RunWith(RobolectricTestRunner::class)
class CancelPageForPDOTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The server answer and the live WorkerStatus give the same pair, dispatch 1 and bus 0, so
        // both sources agree.
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"dispatchStatus":1,"busDispatchStatus":0}]}"""
        WorkerStatus.value = CourierStatus(1, 0)
    }

    /**
     * Builds one order as JSON with the given status. The list gets it with status 5, and the
     * cancel answer returns it with status 7. Its expid 501 is what the request and the result are
     * later checked against.
     */
    private fun order(status: Int) = """{"status":$status,"expid":501,"recommendMktid":0,"courierid":7,"flag":0,"optStatus":0,
        "isUpdateGottime":false,"lupdateGottime":false,"kdType":13,"sendName":"张三","gotaddr":"科技园"}"""

    @Test
    fun chosenReasonIsSentAndThePageCloses() {
        server.answers["list"] = """{"status":"200","total":1,"data":[${order(5)}]}"""
        server.answers["cancelByCourier"] = """{"status":"200","data":${order(7)}}"""
        val list = PlatOrderPendingFragment.newInstance()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate with it.
        host.setTheme(R.style.AppTheme)
        // commitNow attaches the fragment synchronously, so its list load has started before the
        // polling below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // awaitValue polls until the more button of the loaded row exists, then returns it.
        val more = awaitValue("the order row") { list.recyclerView.findViewById<View>(R.id.btn_more) }
        more.performClick()
        // WindowManagerGlobal lists every attached root view, which includes the menu's own window
        // as well as the activity's.
        val windows = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        windows.firstNotNullOf { it.withText("取消订单") }.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CancelPageForPDO::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(CancelPageForPDO::class.java, intent).setup().get()
        val reasons = page.findViewById<ViewGroup>(R.id.page_cancel_reason_for_pdo_container)
        (0 until reasons.childCount).map { reasons.getChildAt(it) as CancelReasonItem }.single { it.reason == "客户忙碌" }.performClick()
        // The yes choice is what the body carries as isConnect=true.
        page.findViewById<View>(R.id.page_cancel_reason_for_pdo_container_yes).performClick()
        page.findViewById<View>(R.id.page_cancel_reason_for_pdo_submit).performClick()
        // The body is form-encoded, so it is decoded and split on '&' into key=value strings,
        // letting the Chinese reason compare as text. The assertion message prints the whole list
        // when a pair is missing.
        val body = URLDecoder.decode(server.request("cancelByCourier").body.readUtf8(), "UTF-8").split('&')
        assertTrue(body.toString(), body.containsAll(listOf("expid=501", "comment=客户忙碌", "isConnect=true")))
        await("the page closes") { page.isFinishing }
        // expid was sent as the number 501 but comes back as the string "501" under KEY_EXPID.
        assertEquals("501", shadowOf(page).resultIntent.getStringExtra(CancelPageForPDO.KEY_EXPID))
    }
}

/**
 * Returns the first descendant whose text contains the given text, ignoring case, as
 * findViewsWithText matches TextViews. It returns null when nothing matches, which lets
 * firstNotNullOf move on to the next window.
 */
private fun View.withText(text: String): View? {
    val found = ArrayList<View>()
    findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    return found.firstOrNull()
}
