/*
 * Tests PriceTableListNormal for one brand, opened with comcode zhongtong. findlist is asked with
 * that brand as kuaidicom, and each table's schemes become rows. A row's price text is built from
 * minFirstprice and minOverprice, so 5 and 2 read 首重5.0元起，续重2.0元起. Clicking a row's switch posts
 * switchshowstatus with the scheme id and a new showFlag, and the test then polls the switch's
 * status. A table without schemes gives no row, so in the second test the other table's scheme is
 * still at position 0.
 */
package com.eltara.courier.mine.view.price

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A brand's price tables: the brand's tables are listed with their lowest prices, and a hidden one is shown again through its switch. */
@RunWith(RobolectricTestRunner::class)
class PriceTableListNormalTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun brandsTablesAreListedAndAHiddenOneIsShown() {
        // Only the login is set here; neither test sets the protocol flag.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // One table p1 with one scheme s9, showFlag "1", and minimum prices 5 and 2.
        server.answers["findlist"] = """{"status":"200","data":[{"id":"p1","schemes":[{"kuaidicom":"zhongtong",
            "status":"1","showFlag":"1","service":"标准快递","schemeid":"s9","minFirstprice":5,"minOverprice":2}]}]}"""
        server.answers["switchshowstatus"] = """{"status":"200"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), PriceTableListNormal::class.java).putExtra("comcode", "zhongtong")
        val page = Robolectric.buildActivity(PriceTableListNormal::class.java, intent).setup().get()
        // The comcode extra is sent as the kuaidicom query parameter.
        assertEquals("zhongtong", server.request("findlist").requestUrl!!.queryParameter("kuaidicom"))
        // The list is inflated only once the answer has come (ReLoadActivity.loadSuc): look it up then.
        val row = awaitValue("the table row") {
            page.findViewById<RecyclerView>(R.id.price_table_list)?.findViewHolderForAdapterPosition(0)?.itemView
        }
        // The integer prices 5 and 2 are printed with one decimal, as 5.0 and 2.0.
        assertEquals("首重5.0元起，续重2.0元起", row.findViewById<TextView>(R.id.item_price_table_price).text.toString())

        val switch = row.findViewById<ExpressBrandListSwitch>(R.id.switch_button_state)
        switch.performClick()
        // The request names the scheme by its schemeid s9, not the table id p1.
        val body = server.request("switchshowstatus").body.readUtf8()
        // Starting from showFlag "1", the click sends showFlag=0.
        assertTrue(body, body.contains("id=s9") && body.contains("showFlag=0"))
        // awaitValue returns on a non-null value, so false is mapped to null to keep polling until
        // the switch's status turns true.
        awaitValue("the switch on") { if (switch.status) true else null }
    }

    @Test
    fun aTableWithoutSchemesIsSkippedAndTheOthersListed() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The first table p0 has no schemes key at all, and the list must still show p1's scheme.
        server.answers["findlist"] = """{"status":"200","data":[{"id":"p0"},{"id":"p1","schemes":[{"kuaidicom":"zhongtong",
            "status":"1","showFlag":"1","service":"标准快递","schemeid":"s9","minFirstprice":5,"minOverprice":2}]}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), PriceTableListNormal::class.java).putExtra("comcode", "zhongtong")
        val page = Robolectric.buildActivity(PriceTableListNormal::class.java, intent).setup().get()
        val row = awaitValue("the table row") {
            page.findViewById<RecyclerView>(R.id.price_table_list)?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("首重5.0元起，续重2.0元起", row.findViewById<TextView>(R.id.item_price_table_price).text.toString())
    }
}
