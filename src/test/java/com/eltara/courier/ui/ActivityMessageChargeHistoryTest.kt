/*
 * Opens the SMS top-up history against one canned answer and reads the list adapter's JSONObject
 * rows. Each month gets a header row with the month label and the month's summed price, followed
 * by its purchases. Three purchases over two months therefore make five rows.
 */
package com.eltara.courier.ui

import android.widget.ListView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** SMS top-up history: the screen loads the purchases and lists them under a total for each month. */
@RunWith(RobolectricTestRunner::class)
class ActivityMessageChargeHistoryTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun opensWithThePurchasesGroupedByMonth() {
        server.answers["smsbuyhistory"] = """{"status":"200","data":[
            {"createTime":"2026-11-20 10:00:00","price":15},
            {"createTime":"2026-11-02 09:30:00","price":15,"result":false},
            {"createTime":"2026-10-05 08:00:00","price":15}]}"""
        val history = Robolectric.buildActivity(ActivityMessageChargeHistory::class.java).setup().get()
        val list = history.findViewById<ListView>(R.id.lv_history)
        awaitValue("the history rows") { list.adapter.count.takeIf { it > 0 } }

        // Only the courierid field of the form body is checked, and it must match the logged-in
        // courierId.
        assertEquals("courierid=7", server.request("smsbuyhistory").body.readUtf8().split('&').first { it.startsWith("courierid=") })
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as JSONObject }
        // Header rows carry a month label and purchase rows do not. optString gives "" for
        // purchase rows, which is mapped to null here.
        assertEquals(listOf("2026年11月", null, null, "2026年10月", null), rows.map { it.optString("month").ifEmpty { null } })
        // The two rows of the later month add up to 30, including the one whose result is false.
        assertEquals(30.0, rows[0].getDouble("price"), 0.0)
        // The earlier month holds a single purchase of 15.
        assertEquals(15.0, rows[3].getDouble("price"), 0.0)
    }
}
