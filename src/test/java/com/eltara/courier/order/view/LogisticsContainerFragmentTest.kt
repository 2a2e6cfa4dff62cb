/*
 * Drives the order detail activity to its logistics tab for a paid order and checks the route map
 * that follows an AI arrival-time forecast. Each test stubs the forecast query on the fake server
 * and builds the activity with the action that shows the transport status. It then finds the
 * single logistics container fragment and waits until its map child fragment has a view. The first
 * test follows the forecast into the map's view model. The second pushes a route stop straight
 * into the map's LiveData and checks that the fragment stays added.
 */
package com.eltara.courier.order.view

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.ui.MapQueryFragment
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

/** Route map with AI arrival time: the logistics tab of a paid order asks for the AI forecast and, when it is supported, shows the route map page. */
@RunWith(RobolectricTestRunner::class)
class LogisticsContainerFragmentTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Stores the protocol agreement and a logged-in courier before each test builds an
        // activity.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun supportedForecastOpensTheRouteMap() {
        // The forecast says support is true and carries sender and receiver coordinates, one
        // tracking entry and the express number ZT1 that the map page is later checked for.
        server.answers["/app/express/time"] = """{"status":"200","data":{"support":true,"arrivalTime":"2026-12-16 18:00",
            "sendFlat":30.1,"sendFlon":120.1,"recFlat":39.9,"recFlon":116.4,"kuaidiCom":"zhongtong","kuaidiNum":"ZT1",
            "lastResult":{"data":[{"context":"已揽收","time":"2026-12-15 10:00"}]}}}"""
        val intent = OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "E1", OrderDetailActivity.ORDER_DETAIL_FROM_PAID_TAG)
            .putExtra("extra_action", OrderDetailActivity.ACTION_SHOW_TRANS_STATUS)
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().visible().get()
        // The order id given to newIntent travels to the forecast query as its expid parameter.
        assertEquals("E1", server.request("/app/express/time").requestUrl!!.queryParameter("expid"))
        // single requires exactly one logistics container among the activity's fragments and
        // throws otherwise.
        val container = page.supportFragmentManager.fragments.filterIsInstance<LogisticsContainerFragment>().single()
        // Waits until the fragment under tag_map_query exists and its view has been created, since
        // the map is added only after the forecast answer arrives.
        val map = awaitValue("route map") { (container.childFragmentManager.findFragmentByTag("tag_map_query") as? MapQueryFragment)?.takeIf { it.view != null } }
        // The forecast reaches the map page, which queries the route once the map SDK has loaded its map.
        await("forecast on the map page") { map.mMapQueryViewModel.expressNum == "ZT1" }
    }

    @Test
    fun aSingleStopWithoutItsLatitudeLeavesTheRouteMapOpen() {
        server.answers["/app/express/time"] = """{"status":"200","data":{"support":true,"arrivalTime":"2026-12-16 18:00",
            "sendFlat":30.1,"sendFlon":120.1,"recFlat":39.9,"recFlon":116.4,"kuaidiCom":"zhongtong","kuaidiNum":"ZT1",
            "lastResult":{"data":[{"context":"已揽收","time":"2026-12-15 10:00"}]}}}"""
        val intent = OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "E1", OrderDetailActivity.ORDER_DETAIL_FROM_PAID_TAG)
            .putExtra("extra_action", OrderDetailActivity.ACTION_SHOW_TRANS_STATUS)
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().visible().get()
        val container = page.supportFragmentManager.fragments.filterIsInstance<LogisticsContainerFragment>().single()
        val map = awaitValue("route map") { (container.childFragmentManager.findFragmentByTag("tag_map_query") as? MapQueryFragment)?.takeIf { it.view != null } }
        // the forecast has one stop, whose location "lng," lacks the latitude: no start marker is drawn
        (map.mAiTimeViewModel.aiTimeList as MutableLiveData<List<AIRoute>>).value = listOf(AIRoute().apply { location = "120.1," })
        // Running the main looper delivers the posted list to the map's observer before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The map fragment is still added after handling the stop, so the page was not closed by
        // it.
        assertTrue(map.isAdded)
    }
}
