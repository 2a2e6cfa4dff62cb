/*
 * Drives the enterprise dispatch record screen against canned server answers and checks both its
 * list and its hand-off to the detail page. The record fragment loads the records, and its adapter
 * puts one header per distinct dispatch time ahead of the records that share it. Clicking a
 * record's content starts the detail activity with the record flattened into a JSON array of title
 * and content rows. The test also decodes the outgoing form request to confirm which backend path
 * and page were asked for.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Enterprise dispatch records: the forwarded parcels are listed under their dispatch time, and a record opens its details. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseRecordActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","name":"王五"}""")
    }

    @Test
    fun recordsAreGroupedByTimeAndOneOpensItsDetails() {
        // Records 1 and 2 share a dispatch time but are not adjacent, because record 3, from an
        // earlier time, sits between them. The expected list therefore shows rows being gathered
        // by time rather than kept in response order.
        server.answers["transmit"] = """{"status":"200","data":{"rows":[
            {"id":"1","kuaidiCom":"zhongtong","kuaidiNum":"ZT1","mobile":"13800000001","companyName":"甲公司","createTime":"2026-12-01 10:00","recPay":true},
            {"id":"3","kuaidiCom":"zhongtong","kuaidiNum":"ZT3","mobile":"13800000003","companyName":"乙公司","createTime":"2026-11-30 09:00"},
            {"id":"2","kuaidiCom":"zhongtong","kuaidiNum":"ZT2","mobile":"13800000002","companyName":"甲公司","createTime":"2026-12-01 10:00"}]}}"""
        val page = Robolectric.buildActivity(EnterpriseRecordActivity::class.java).setup().get()
        val list = page.supportFragmentManager.findFragmentById(R.id.fragment_container) as EnterpriseRecordFragment
        // Five entries are two time headers plus three records; polling is needed because the
        // records arrive asynchronously.
        await("records") { list.adapter.data.size == 5 }
        assertEquals(listOf("2026-12-01 10:00", "1", "2", "2026-11-30 09:00", "3"),
            list.adapter.data.map { if (it.isHeader == true) it.createTime else it.id })

        val sent = server.request("transmit").body.readUtf8()
        // Splits the form body on '&' and decodes only the values, which works as long as no key
        // needs decoding.
        val form = sent.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("/api/v1/sign/queryCourierRecExpress", form["targetUrl"])
        // The "data" field is itself JSON whose own "data" is a JSON string, so it is parsed
        // twice; page 1 means the first page was requested.
        assertEquals(1, JSONObject(JSONObject(form["data"]!!).getString("data")).getInt("pageNumber"))

        val rv = list.recyclerView
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        // Adapter positions are offset by headerLayoutCount, the adapter's own header views,
        // before the first data entry.
        val header = rv.findViewHolderForAdapterPosition(list.adapter.headerLayoutCount)!!.itemView
        // The header shows the dispatch time with dots in place of the dashes used in the
        // response.
        assertEquals("2026.12.01 10:00", header.findViewById<TextView>(R.id.item_tip_tv_text).text.toString())
        // One past the first header is record 1, the one with recPay true.
        rv.findViewHolderForAdapterPosition(list.adapter.headerLayoutCount + 1)!!.itemView
            .findViewById<android.view.View>(R.id.item_dispatch_ll_content).performClick()

        // nextStartedActivity only records the intent; the detail activity is not actually
        // launched.
        val detail = awaitValue("detail page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(EnterpriseRecordDetailActivity::class.java.name, detail.component!!.className)
        val rows = JSONArray(detail.getStringExtra("extra_data"))
        val shown = (0 until rows.length()).map { rows.getJSONObject(it) }.associate { it.getString("detailTitle") to it.optString("detailContent") }
        assertEquals("ZT1", shown["快递单号："])
        // recPay true is displayed as pay on arrival, and the package code, absent from the
        // response, shows as a dash. The dispatcher is the name from the login parsed in setUp.
        assertEquals("到付", shown["付款方式："])
        assertEquals("-", shown["包裹编码："])
        assertEquals("王五", shown["派件人："])
    }
}
