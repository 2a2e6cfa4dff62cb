/*
 * Routes push messages from the vendor SDK's receiver to the app under Robolectric. Clicks must
 * open HomeActivity from outside an activity, carrying the payload under Home's own extra names.
 * For an order, Home's onNewIntent then looks the order up with findbyid and opens its detail
 * page. An arrived message only broadcasts a refresh and starts nothing. setUp clears the push
 * proxy singleton by reflection, so each test's new Application is the one the proxy holds.
 */
package com.eltara.courier.push.receiver

import android.content.Intent
import android.os.Looper
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.xiaomi.mipush.sdk.MiPushMessage
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A push message from a vendor SDK reaches the app's handlers and a click routes to Home with its payload. */
@RunWith(RobolectricTestRunner::class)
class PushMessageRoutingTest {
    /**
     * A new Application exists for each test, so this getter is read fresh on every use rather
     * than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val server = CourierServer()
    /**
     * Decoded bodies of every findbyid request; clone() leaves the recorded buffer readable for
     * the next call.
     */
    private val findById get() = server.sent("findbyid").map { URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }

    @Before
    fun setUp() {
        // The lookup that follows the click finds order E1, so Home can open its detail page.
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"E1","tabId":"ALL","paystatus":"WAITPAY"}]}"""
        // the process-wide push proxy keeps the context it was first built with; each test has a new Application
        com.eltara.courier.push.receiver.handler.ReceiverHandlerProxy::class.java.getDeclaredField("singleton")
            .apply { isAccessible = true }.set(null, null)
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Polls for up to 5 s, running main-looper tasks every 20 ms; unlike a failing await it
     * returns quietly on timeout, and the assertions after it report the failure.
     */
    private fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Home registers for push on create, as the app does. */
    private fun home(): ActivityController<HomeActivity> {
        // setup runs Home's create, start and resume, and the idle call lets posted startup work
        // run.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes each start it returns, so the loop empties the queue;
        // afterwards the next read sees only the start that the push caused.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return home
    }

    /**
     * Builds the vendor message with the given pairs as its extra map, the only part the receiver
     * is fed here.
     */
    private fun mi(vararg extra: Pair<String, String>) = MiPushMessage().apply { this.extra.putAll(extra) }

    @Test
    fun clickOnNewOrderNotificationOpensTheOrder() {
        val home = home()
        // The receiver gets the Application, not an activity, which is why the resulting Home
        // start must carry FLAG_ACTIVITY_NEW_TASK.
        XMUpsPushMessageReceiver().onNotificationMessageClicked(app, mi("expid" to "E1", "title" to "新订单"))
        val toHome = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        // The order id moves to expidFromPush and plain expid stays empty, so the id reaches
        // Home's push path under that name.
        assertEquals("E1", toHome.getStringExtra("expidFromPush"))
        assertNull(toHome.getStringExtra("expid"))
        assertTrue(toHome.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The captured intent is handed to the running Home as a new intent; this is what triggers
        // the findbyid lookup.
        home.newIntent(toHome)
        // The test waits for both the lookup request and the detail start, since the start follows
        // the lookup's answer.
        idleUntil { findById.isNotEmpty() && shadowOf(app).peekNextStartedActivity() != null }
        // single() requires exactly one lookup; its body is JSON naming the order id.
        assertTrue(findById.single(), findById.single().contains("\"expid\":\"E1\""))
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("E1", detail.getStringExtra("expid"))
    }

    @Test
    fun otherNotificationPassesItsPageToHome() {
        home()
        // Messages that aren't orders pass their page name and action on to Home unchanged.
        XMUpsPushMessageReceiver().onNotificationMessageClicked(app, mi("action" to "pushToPage", "androidPage" to "com.x.Page"))
        val toHome = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        assertEquals("com.x.Page", toHome.getStringExtra("pageName"))
        assertEquals("pushToPage", toHome.getStringExtra("action"))
    }

    @Test
    fun arrivedNewOrderAsksTheListsToRefreshWithoutOpeningAnything() {
        home()
        XMUpsPushMessageReceiver().onNotificationMessageArrived(app, mi("expid" to "E2"))
        // An arrived order message only broadcasts the refresh action for the lists; nothing is
        // opened until the user clicks.
        assertEquals("KD100_COURIER_HELPER_NEED_REFRESH", shadowOf(app).broadcastIntents.last().action)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
