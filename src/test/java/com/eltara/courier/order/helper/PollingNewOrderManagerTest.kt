/*
 * Checks that the new-order poller publishes the server's count through its LiveData only when the
 * count is positive. The test stubs the count query on the fake server and starts polling, then
 * waits on the observer. It releases the poller between the two runs. For the zero answer it
 * drives the main looper long enough for that answer to be handled, then compares everything the
 * observer saw.
 */
package com.eltara.courier.order.helper

import android.os.Looper
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home polls the server for new orders; a positive count is announced, none is not. */
@RunWith(RobolectricTestRunner::class)
class PollingNewOrderManagerTest {
    @get:Rule
    val server = CourierServer()
    private val manager = PollingNewOrderManager()

    @Before
    fun loggedIn() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @After
    fun stop() = manager.release()

    @Test
    fun newOrderCountIsPostedOnlyWhenPositive() {
        val seen = mutableListOf<Int>()
        // Collects the content of each event not yet handled, so seen lists the posted counts in
        // order.
        manager.getPollingNewOrder().observeForever { e: Event<Int> -> e.getContentIfNotHandled()?.let { seen.add(it) } }

        server.answers["queryNewOrderNum"] = """{"status":"200","data":3}"""
        manager.startQueryNewOrder(0)
        awaitValue("count event") { seen.firstOrNull() }
        // Releasing the first run and clearing its recorded requests lets the zero-count phase be
        // judged on its own query alone.
        manager.release()
        server.requests.clear()

        server.answers["queryNewOrderNum"] = """{"status":"200","data":0}"""
        manager.startQueryNewOrder(0)
        server.request("queryNewOrderNum")
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // the zero answer is handled
        // Only the count of 3 was seen, so the answer of 0 posted nothing.
        assertEquals(listOf(3), seen)
    }
}
