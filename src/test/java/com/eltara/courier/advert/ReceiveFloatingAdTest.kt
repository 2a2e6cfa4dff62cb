package com.eltara.courier.advert

import android.os.Looper
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.ReceiveFragment
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.web.TitleAndUrlWebView
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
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

/** The floating ad on the Receive tab; with no ad from the server the tab works without one. */
@RunWith(RobolectricTestRunner::class)
class ReceiveFloatingAdTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val server = CourierServer()
    private val adEvents get() = server.sent("vieweventads").map { URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }
    private val adListAsked get() = server.sent("/advertisement/ad/multi/terminal")
        .any { it.requestUrl!!.queryParameter("pos") == "courier_receive_list_suspension" }

    @Before
    fun setUp() {
        server.answers["/advertisement/ad/multi/terminal"] = """{"status":"200","data":{"list":[]}}"""
        server.answers["vieweventads"] = """{"status":"200"}"""
        for (id in listOf("sms", "free")) server.responses["/img/$id.png"] = MockResponse().setBody(Buffer().write(ByteArray(64) { 1 }))
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun idleUntil(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return cond()
    }

    private fun receiveTab(): ReceiveFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.rb_express_rec).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.findFragmentByTag("delivery") as ReceiveFragment
    }

    private fun ReceiveFragment.floatingAd() = requireView().findViewById<View>(R.id.fragment_delivery_new_float_button)

    /** The address the run gives the courier server, where the ad's picture and page are. */
    private val host = System.getProperty("courier.server") ?: "http://127.0.0.1:18089"

    private fun ad(id: String, userType: Int) =
        """{"_id":"$id","pos":"courier_receive_list_suspension","title":"t$id","bgimage":"$host/img/$id.png",
           "url":"$host/act/$id","userType":$userType}"""

    @Test
    fun noAdLeavesTheReceiveTabWithoutAFloatingAd() {
        val receive = receiveTab()
        assertTrue(idleUntil { adListAsked })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, receive.floatingAd().visibility)
        assertTrue(adEvents.isEmpty())
    }

    @Test
    fun adForThisCourierIsShownReportedAndOpensItsPage() {
        // 0x04: only for couriers charging SMS fees; 0x20: for couriers charging nothing (this one)
        // Only the floating position gets the ads (the tab asks for its popup ad at the same path).
        server.answerers["/advertisement/ad/multi/terminal"] = { request ->
            val ads = if (request.requestUrl!!.queryParameter("pos") == "courier_receive_list_suspension") "${ad("sms", 4)},${ad("free", 32)}" else ""
            """{"status":"200","data":{"list":[$ads]}}"""
        }
        val receive = receiveTab()
        assertTrue(idleUntil { receive.floatingAd().visibility == View.VISIBLE && adEvents.isNotEmpty() })
        assertTrue(adEvents.single(), adEvents.single().contains("_id=free") && adEvents.single().contains("showorlink=show"))

        while (shadowOf(app).nextStartedActivity != null) Unit
        receive.floatingAd().performClick()
        assertTrue(idleUntil { adEvents.size == 2 })
        assertTrue(adEvents[1], adEvents[1].contains("_id=free") && adEvents[1].contains("showorlink=click"))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(TitleAndUrlWebView::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.startsWith("$host/act/free"))
    }
}
