/*
 * Covers the station company list and one company's station page. The first test stubs three
 * company statuses and expects only two rows. It then checks that a tap starts either the
 * cooperation protocol or the station page for result, depending on the company. The second test
 * opens a station page from a StationStatus extra. It checks that opening the station stops at the
 * phone prompt without sending a sync request.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.newcourier.module.dispatch.api.StationStatus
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
import org.robolectric.shadows.ShadowToast

/** Station companies: an opened company shows its station page, a company still to open asks for the cooperation protocol first. */
@RunWith(RobolectricTestRunner::class)
class CompanyListActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun openedCompanyShowsItsStationAndAnotherAsksForTheProtocol() {
        server.answers["findAllStationStatusV2"] = """{"status":"200","data":[
            {"kuaidicom":"zhongtong","status":1},{"kuaidicom":"yuantong","status":0},{"kuaidicom":"shentong","status":-1}]}"""
        val page = Robolectric.buildActivity(CompanyListActivity::class.java).setup().get()
        val list = page.supportFragmentManager.findFragmentById(R.id.fragment_container) as CompanyListFragment
        // Of the three stubbed companies, the one with status -1 is not listed. Waiting on a size
        // of two and then comparing the codes proves which two remain and in what order.
        await("companies") { list.getAdapter().data.size == 2 }
        assertEquals(listOf("zhongtong", "yuantong"), list.getAdapter().data.map { it.kuaidicom })

        val rv = list.view!!.findViewById<RecyclerView>(R.id.recycler)
        // Forcing measure and layout of the list at 1080 by 3000 lets it create holders for its
        // rows.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        // Adapter positions count the header rows first, so row(0) is the first company after any
        // header.
        val row = { pos: Int -> rv.findViewHolderForAdapterPosition(pos + list.getAdapter().headerLayoutCount)!!.itemView }
        // with a company already open there is no batch opening
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.btn_check).visibility)

        // The company with status 0 leads to the protocol screen, with its code as "comcode". Each
        // check takes the next started-for-result intent off the queue, so clicks and checks must
        // alternate.
        row(1).performClick()
        val protocol = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(StationProtocolActivity::class.java.name, protocol.component!!.className)
        assertEquals("yuantong", protocol.getStringExtra("comcode"))

        // The company with status 1 opens its station page, carrying its StationStatus as
        // "extra_data".
        row(0).performClick()
        val station = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(CompanyActivity::class.java.name, station.component!!.className)
        assertEquals("zhongtong", (station.getSerializableExtra("extra_data") as StationStatus).kuaidicom)
    }

    @Test
    fun yuantongStationIsNotOpenedWithoutItsPhone() {
        server.answers["findStationInfo"] = """{"status":"200","data":{"kuaidicom":"yuantong","stationName":"科技园驿站","mobile":"13800138000",
            "province":"浙江省","city":"杭州市","county":"西湖区","street":"文新街道","address":"文一西路一号","fullAddress":"浙江省杭州市西湖区文一西路一号","positionCode":"SCHOOL","operateCode":"BETTING","status":0}}"""
        val station = StationStatus().apply { kuaidicom = "yuantong" }
        val intent = Intent(RuntimeEnvironment.getApplication(), CompanyActivity::class.java).putExtra("extra_data", station)
        val page = Robolectric.buildActivity(CompanyActivity::class.java, intent).setup().get()
        // The open tap is made only after the stubbed station name shows, so the page acts on the
        // loaded station.
        await("station shown") { page.findViewById<EditText>(R.id.et_post_name)?.text.toString() == "科技园驿站" }
        page.findViewById<View>(R.id.btn_open).performClick()
        await("the prompt") { ShadowToast.getTextOfLatestToast() == "请输入驿站电话" }
        // Zero requests to the sync path show that the prompt stops the opening before anything is
        // sent.
        assertEquals(0, server.sent("/app/sending/station/quick/sync").size)
    }
}
