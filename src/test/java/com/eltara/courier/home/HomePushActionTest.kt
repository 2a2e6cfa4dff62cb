/*
 * Starts HomeActivity with different extras after StartProgram.hostStart(), an agreed protocol and
 * a login, then checks what the home page opens. An expidFromPush extra makes it ask findbyid and
 * open the detail page that matches the returned tab and pay status. An action extra of toAccount
 * selects the mine tab. A comma-separated action of two pushToWeb entries opens one web page for
 * webUrl and another for webUrl2.
 */
package com.eltara.courier.home

import android.content.Intent
import android.widget.RadioButton
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.mine.MineFragment
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.web.TitleAndUrlWebView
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

/** Home opened from a push or intent: its action switches the tab or opens a page; an order id opens that order's detail. */
@RunWith(RobolectricTestRunner::class)
class HomePushActionTest {
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        StartProgram.hostStart()
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Sets the component on the given intent itself, so the caller's extras reach HomeActivity
     * unchanged.
     */
    private fun startHome(intent: Intent) =
        Robolectric.buildActivity(HomeActivity::class.java, intent.setClass(app, HomeActivity::class.java)).setup().get()

    @Test
    fun pushedOrderIdOpensWaitingOrPaidDetail() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"E1","tabId":"GOTWAIT"}]}"""
        val home = startHome(Intent().putExtra("expidFromPush", "E1"))
        val opened = awaitValue("detail page") { shadowOf(home).nextStartedActivity }
        assertEquals(WaitGotActivity::class.java.name, opened.component!!.className)
        assertEquals("E1", opened.getStringExtra("id"))
        // The body is cloned before reading, leaving the recorded buffer intact.
        assertTrue(server.request("findbyid").body.clone().readUtf8().contains("E1"))

        // The answer is replaced before the second home is built. Tab GOTED with paystatus PAYED
        // is expected to open DetailPayedActivityNew, which gets the id under expid rather than
        // id.
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"E2","tabId":"GOTED","paystatus":"PAYED"}]}"""
        val paid = startHome(Intent().putExtra("expidFromPush", "E2"))
        val next = awaitValue("paid page") { shadowOf(paid).nextStartedActivity }
        assertEquals(DetailPayedActivityNew::class.java.name, next.component!!.className)
        assertEquals("E2", next.getStringExtra("expid"))
    }

    @Test
    fun actionsSwitchTabAndOpenEachPushedWebPage() {
        val home = startHome(Intent().putExtra("action", "toAccount"))
        // Both the fragment under tag mine and the checked radio button are required, and the
        // fragment is awaited since the switch may land after setup.
        await("mine tab") { home.supportFragmentManager.findFragmentByTag("mine") is MineFragment }
        assertTrue(home.findViewById<RadioButton>(R.id.rb_mine).isChecked)

        val web = startHome(Intent().putExtra("action", "pushToWeb,pushToWeb")
            .putExtra("webUrl", "https://a.example/1").putExtra("webUrl2", "https://a.example/2"))
        // generateSequence stops at the first null, so this drains every activity the page
        // started; starts of other pages are filtered out.
        val pages = generateSequence { shadowOf(web).nextStartedActivity }
            .filter { it.component?.className == TitleAndUrlWebView::class.java.name }
            .map { it.getStringExtra("url") }.toList()
        // Sorting makes the check independent of the order the two pages were started in.
        assertEquals(listOf("https://a.example/1", "https://a.example/2"), pages.sorted())
    }
}
