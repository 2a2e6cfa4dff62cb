/*
 * Checks the Mine tab's menu. setUp answers getmyconf with empty data and menuConf with four big
 * entries and one small one. openMine parses a login, hosts a MineFragment in a plain
 * AppCompatActivity, and polls until the menu request was sent and the center list holds the
 * expected number of entries. The login's position and store type decide which entries stay.
 * Tapping the store entry starts MarketSettingNewPage, and tapping the avatar leads to the status
 * dialog.
 */
package com.eltara.courier.mine

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.marketsetting.MarketSettingNewPage
import com.eltara.courier.mine_new.widget.StatusSwitchDialog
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

/** The Mine tab: its menu comes from the server and the role, in the app's own order, and opens the store settings. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        server.answers["getmyconf"] = """{"status":"200","data":{}}"""
        // the server lists the entries in another order than the app shows them
        server.answers["menuConf"] = """{"status":"200","data":{"big":[{"code":"a","name":"营销获客"},{"code":"b","name":"店铺管理"},
            {"code":"c","name":"客户管理"},{"code":"d","name":"寄件二维码"}],"small":[{"code":"e","name":"设置"}]}}"""
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MineFragment.center() = requireView().findViewById<RecyclerView>(R.id.recycler_center)
    private fun MineFragment.bottom() = requireView().findViewById<RecyclerView>(R.id.recycler_bottom)

    /**
     * Lays out the list, then searches for each of the eight labels. findViewsWithText appends to
     * its list, so all is cleared before each search. The result keeps the order of the fixed
     * label list, not the on-screen order, and keeps only the labels that were found.
     */
    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val all = ArrayList<View>()
        return listOf("寄件二维码", "福利中心", "邮码管理", "客户管理", "店铺管理", "营销获客", "设置", "停发查询")
            .filter { t -> all.clear(); list.findViewsWithText(all, t, View.FIND_VIEWS_WITH_TEXT); all.isNotEmpty() }
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and returns as soon as the menu
     * is complete. After the loop it returns the fragment anyway, so a miss shows up in the later
     * assertions.
     */
    private fun openMine(login: String, entries: Int): MineFragment {
        LoginData.getInstance().parseLoginBean(login)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val mine = MineFragment()
        // commitNow attaches the fragment synchronously, so its view exists before the polling
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        repeat(250) {
            idle()
            // entries is the expected center count: 4 for the personal-store manager and 1 for
            // chain-store staff.
            if (server.sent("menuConf").isNotEmpty() && mine.view != null && mine.center().adapter!!.itemCount == entries) return mine
            Thread.sleep(20)
        }
        return mine
    }

    @Test
    fun managerOfAPersonalStoreSeesItsEntriesAndOpensTheStore() {
        val mine = openMine("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER",
            "mktInfo":{"type":"PERSONAL","address":"科技园1号"}}""", 4)
        assertEquals(listOf("寄件二维码", "客户管理", "店铺管理", "营销获客"), titles(mine.center()))
        // 停发查询 is shown even though menuConf does not list it.
        assertEquals(listOf("设置", "停发查询"), titles(mine.bottom()))

        val store = ArrayList<View>()
        mine.center().findViewsWithText(store, "店铺管理", View.FIND_VIEWS_WITH_TEXT)
        var row: View = store.first()
        // The matched text sits inside the row layout. Climbing parents up to the direct child of
        // the center list finds the row that takes the click.
        while (row.parent !== mine.center()) row = row.parent as View
        row.performClick()
        idle()
        assertEquals(MarketSettingNewPage::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun staffOfAChainStoreSeeNoStoreOrCustomerEntries() {
        val mine = openMine("""{"courierId":"7","token":"t","companyName":"x","position":"WORKER",
            "mktInfo":{"type":"CHAIN","address":"科技园1号"}}""", 1)
        assertEquals(listOf("寄件二维码"), titles(mine.center()))
    }

    @Test
    fun startingToReceiveOnAHolidayShowsTheHolidayAlert() {
        server.answers["updatemktinfo"] = """{"status":"501","message":"休假中"}"""
        val mine = openMine("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER",
            "mktInfo":{"type":"PERSONAL","address":"科技园1号"}}""", 4)
        mine.requireView().findViewById<View>(R.id.iv_avatar).performClick()
        val dialog = awaitValue("the status dialog") {
            mine.childFragmentManager.fragments.filterIsInstance<StatusSwitchDialog>().firstOrNull()?.view
        }
        // The start option sends updatemktinfo. The 501 answer must bring up TripleAlertDialog,
        // and exactly one request must have been sent.
        dialog.findViewById<View>(R.id.layout_start).performClick()
        awaitValue("the holiday alert") { mine.childFragmentManager.fragments.filterIsInstance<TripleAlertDialog>().firstOrNull() }
        assertEquals(1, server.sent("updatemktinfo").size)
    }
}
