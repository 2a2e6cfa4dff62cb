/*
 * Exercises the platform-orders tab in Robolectric against a stubbed CourierServer. It covers the
 * pending list and taking one order, the batch dialog taking all of one sender's orders, the
 * sign-in prompt, an empty search field, and a board removed before it loads. Each test stages
 * answers in server.answers before the UI starts and hosts the screen in a bare AppCompatActivity.
 * It then drives the main looper until the expected request or view appears. setUp logs in a
 * MANAGER and stages getcourierinfo with dispatch open, which every test shares.
 */
package com.eltara.courier.pdo.list

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderSearchActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatSignInDialog
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.PDOInformationShowFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.data.live.CourierStatus
import com.eltara.data.live.WorkerStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Platform orders tab: the pending list, taking one order or all of a sender's orders, and the daily sign-in. */
@RunWith(RobolectricTestRunner::class)
class PlatOrderListTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER"}""")
        // personal dispatch opened
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"dispatchStatus":1,"busDispatchStatus":0}]}"""
        WorkerStatus.value = CourierStatus(1, 0)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 250 times, each round advancing the paused main looper by 20 ms and then
     * sleeping 20 ms of real time so the server thread can answer. The worst case is about 250 ×
     * 40 ms = 10 s. On timeout the error lists every request path seen and the latest toast, which
     * usually shows where the flow stopped.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${server.requests.map { it.path }}; " +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    /**
     * The theme is set after setup but before the fragment is added, so the fragment's views
     * inflate with AppTheme. commitNow followed by idle lets work the fragment posted at start run
     * before the test inspects it.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    private fun sent(method: String) = server.sent(method)

    /**
     * Builds one order JSON with the given expid and status. extra is spliced in raw before the
     * closing brace, so it must begin with a comma. The sender name and address carry the expid so
     * rows can be told apart.
     */
    private fun order(expid: Long, status: Int, extra: String = "") =
        """{"status":$status,"expid":$expid,"recommendMktid":0,"courierid":0,"flag":0,"optStatus":0,
           "isUpdateGottime":false,"lupdateGottime":false,"kdType":13,"sendName":"张三$expid","gotaddr":"科技园$expid"$extra}"""

    @Test
    fun pendingOrderIsShownAndTakingItSendsReceive() {
        server.answers["list"] = """{"status":"200","total":1,"data":[${order(501, 4)}]}"""
        server.answers["receive"] = """{"status":"200","data":${order(501, 5)}}"""
        val fragment = PlatOrderPendingFragment.newInstance()
        host(fragment)
        waitFor("the order row") { fragment.recyclerView.findViewById<TextView>(R.id.tv_name) != null }
        // requestUrl!! expects the list call to carry its parameters in the URL query, where they
        // are read.
        val list = sent("list").first().requestUrl!!
        assertEquals("1", list.queryParameter("status")) // waiting-for-pickup tab
        assertEquals("0", list.queryParameter("offset"))
        // With one order staged, the first child of the list is the row for expid 501.
        val row = fragment.recyclerView.getChildAt(0)
        assertEquals("张三501", row.findViewById<TextView>(R.id.tv_name).text.toString())
        val take = row.findViewById<Button>(R.id.btn_positive)
        assertEquals("接单", take.text.toString())

        take.performClick()
        waitFor("receive") { sent("receive").isNotEmpty() }
        // single() also asserts that the click sent exactly one receive. batch=0 marks a
        // single-order take, against batch=1 in the dialog test.
        val body = sent("receive").single().body.clone().readUtf8()
        assertTrue(body, body.contains("expid=501") && body.contains("batch=0"))
        // the list reloads after the order is taken
        waitFor("reload") { sent("list").size >= 2 }
    }

    @Test
    fun eachSenderOfTheBatchDialogIsTakenWithAllHisOrders() {
        server.answers["receive"] = """{"status":"200","data":${order(88, 5)}}"""
        // A plain Fragment only supplies a running activity and fragment manager to show the
        // dialog in.
        val activity = host(androidx.fragment.app.Fragment())
        var changed = false
        // Two senders are given but only the first is taken, so the second row must keep its
        // original label.
        val dialog = com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderBatchDialog()
            .userList(listOf(
                com.eltara.courier.pdo.model.vo.WaitRecOrderUser("李四", null, 3, 88),
                com.eltara.courier.pdo.model.vo.WaitRecOrderUser("王五", null, 2, 99)))
            .setOnChanged { changed = true }
        dialog.show(activity.supportFragmentManager, null)
        idle()
        val rows = dialog.dialog!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        // The dialog's RecyclerView is measured and laid out by hand so its rows exist as children
        // before getChildAt is used.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val first = rows.getChildAt(0).findViewById<Button>(R.id.btn_receive_order)
        first.performClick()
        waitFor("batch receive") { sent("receive").isNotEmpty() }
        val body = sent("receive").single().body.clone().readUtf8()
        assertTrue(body, body.contains("expid=88") && body.contains("batch=1"))
        // After a successful take, the first row's button is relabelled and disabled so the same
        // sender can't be taken twice.
        waitFor("row marked") { rows.getChildAt(0).findViewById<Button>(R.id.btn_receive_order).text == "已接单" }
        assertTrue(!rows.getChildAt(0).findViewById<Button>(R.id.btn_receive_order).isEnabled)
        assertEquals("接单", rows.getChildAt(1).findViewById<Button>(R.id.btn_receive_order).text.toString())
        // Dismissing is what fires the onChanged callback recorded in changed.
        dialog.dismiss()
        idle()
        assertTrue(changed) // the list behind is reloaded
    }

    @Test
    fun managerNotSignedInTodayIsAskedToSignIn() {
        // todaySignin 0 with dispatch open is the case in which the tab shows PlatSignInDialog as
        // a child fragment.
        server.answers["signin"] = """{"status":"200","data":{"todaySignin":0,"dispatchStatus":1,"preSigned":0}}"""
        server.answers["list"] = """{"status":"200","total":0,"data":[]}"""
        val tab = PlatOrderFragment.newInstance()
        host(tab)
        waitFor("sign-in dialog") { tab.childFragmentManager.fragments.any { it is PlatSignInDialog } }
        // The first signin call is a query and the one after the click a save. The test tells them
        // apart by GET and SAVE in the body.
        assertTrue(sent("signin").first().body.clone().readUtf8().contains("GET"))
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<PlatSignInDialog>().single()
        dialog.dialog!!.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        waitFor("sign-in saved") { sent("signin").size >= 2 }
        assertTrue(sent("signin").last().body.clone().readUtf8().contains("SAVE"))
    }

    @Test
    fun searchingWithAnEmptyFieldAsksForWhatTheFieldTakes() {
        server.answers["list"] = """{"status":"200","total":0,"data":[]}"""
        val tab = PlatOrderFragment.newInstance()
        val activity = host(tab)
        // the search button is the last one the tab adds to its top bar
        val topBar = tab.requireView().findViewById<android.view.ViewGroup>(R.id.top_bar)
        // Collects ImageButtons depth-first in child order, so last() is the last one found
        // anywhere under the top bar.
        fun images(v: android.view.View): List<ImageButton> = when (v) {
            is ImageButton -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { images(v.getChildAt(it)) }
            else -> emptyList()
        }
        images(topBar).last().performClick()
        // The tab starts the search page for a result. The captured intent is replayed into a real
        // PlatOrderSearchActivity so the page gets the same extras.
        val next = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PlatOrderSearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(PlatOrderSearchActivity::class.java, next).setup().get()
        // IME_ACTION_SEARCH stands in for the keyboard's search key while the field is still
        // empty.
        search.findViewById<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals("请输入手机号/运单号进行查询", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBoardClosedBeforeItFillsDoesNotFillLater() {
        val board = PDOInformationShowFragment()
        val activity = host(board)
        // a second tap on the board button closes it at once
        activity.supportFragmentManager.beginTransaction().remove(board).commitNow()
        // A full second of looper time lets any posted or delayed load run. None may send statData
        // once the board is gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(sent("statData").isEmpty())
    }
}

/**
 * Returns the first view, this one or a descendant, whose text contains the given string ignoring
 * case, or null when none does.
 */
private fun android.view.View.findViewWithText(text: String): android.view.View? {
    val found = ArrayList<android.view.View>()
    findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.firstOrNull()
}
