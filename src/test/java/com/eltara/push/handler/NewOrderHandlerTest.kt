/*
 * Covers NotificationMessageHandler for a new-order push. Arrival sends the refresh broadcast, and
 * a tap starts HomeActivity with the order id and title taken from the push's self-defined JSON.
 * Both calls get the same message, and the results are read from the application's shadow.
 */
package com.eltara.push.handler

import com.eltara.courier.home.HomeActivity
import com.eltara.courier.push.UpsPushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new-order push refreshes the lists when it arrives and opens that order through Home when tapped. */
@RunWith(RobolectricTestRunner::class)
class NewOrderHandlerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun newOrderPushRefreshesThenOpensTheOrder() {
        // The expid and title in this JSON come back as extras on the intent that starts Home.
        val msg = UpsPushMessage.builder().selfDefineString("""{"expid":"E5","title":"新订单"}""").build()
        NotificationMessageHandler.handleNotificationMessageArrived(app, msg)
        // Only the broadcast's action is checked, not its extras.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "KD100_COURIER_HELPER_NEED_REFRESH" })

        NotificationMessageHandler.handleNotificationMessageClicked(app, msg)
        // The tap goes through Home, with the order id passed as "expidFromPush".
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("E5", home.getStringExtra("expidFromPush"))
        assertEquals("新订单", home.getStringExtra("title"))
    }
}
