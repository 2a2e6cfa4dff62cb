/*
 * Drives SearchActivityNew opened with flag 1. A keyword typed into the search box and submitted
 * with the keyboard's search action becomes a list request over all tabs. The answer's total and
 * its one order then appear on the page, and the test polls for both because they arrive after the
 * request.
 */
package com.eltara.courier.receive.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Searching orders from the Receive tab: the keyword goes to the order list over all tabs; the hits and their count are shown. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityNewTest {
    @get:Rule
    val server = CourierServer()

    /**
     * Yields the view's own text if it is a TextView, then the texts of its children depth first.
     * Because the result is a Sequence, the walk stops as soon as a caller such as firstOrNull has
     * its match.
     */
    private fun texts(v: View): Sequence<String> =
        (if (v is TextView) sequenceOf(v.text.toString()) else emptySequence()) +
            if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { texts(v.getChildAt(it)) } else emptySequence()

    @Test
    fun keywordFindsOrdersAndShowsTheirCount() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // total is a string here, and the count tip is expected to read it as 1.
        server.answers["list"] = """{"status":"200","total":"1","data":[{"expid":"E3","tabId":"GOTED","gotcourier":"7",
            "sendname":"王五","sendmobile":"13800000000","recname":"赵六","created":"2020-01-02 10:00:00","smsStatusMap":{}}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivityNew::class.java).putExtra("flag", 1)
        val page = Robolectric.buildActivity(SearchActivityNew::class.java, intent).setup().get()

        val box = page.findViewById<EditText>(R.id.id_et_search)
        box.setText("1380")
        // The search is triggered by the editor action rather than by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val sent = server.request("list").requestUrl!!
        // The keyword travels in mobkwd, and tabId ALL makes the search cover every tab.
        assertEquals("1380", sent.queryParameter("mobkwd"))
        assertEquals("ALL", sent.queryParameter("tabId"))
        awaitValue("count") { page.findViewById<TextView>(R.id.search_order_tv_num_tip).text.toString().takeIf { it.contains("共查询到1条订单") } }
        val list = page.findViewById<View>(R.id.id_search_lv)
        // The sender name must match a TextView exactly, while the receiver only needs to appear
        // inside one.
        awaitValue("row") { texts(list).firstOrNull { it == "王五" } }
        assertTrue(texts(list).any { it.contains("赵六") })
    }
}
