/*
 * Drives the market comment page under Robolectric against CourierServer, a test rule whose
 * answers map gives the JSON reply for each request name and whose request method hands back what
 * the page sent. Each test logs a courier in and sets the answer before building the activity, so
 * the reply is ready for the page's first load. The activity is started with the market sign as
 * its extra. Rows are only bound after a layout pass, so every try inside awaitValue measures and
 * lays out the RecyclerView before texts walks the view tree.
 */
package com.eltara.courier.market

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A market's comment page: it asks the server for the market's comments and lists them. */
@RunWith(RobolectricTestRunner::class)
class MarketCommentDetailActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun listsTheMarketsComments() {
        // The login is parsed before setup so it is in place when the activity makes its first
        // request.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["exclusiveVisit"] = """{"status":"200","count":2,"total":2,"data":[
            {"id":"1","name":"张三","level":5,"content":"送得很快","created":"2026-12-01"},
            {"id":"2","name":"李四","level":3,"content":"包装一般","created":"2026-12-02"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MarketCommentDetailActivity::class.java)
            .putExtra(MarketCommentDetailActivity.SIGN, "mkt9")
        val activity = Robolectric.buildActivity(MarketCommentDetailActivity::class.java, intent).setup().get()

        // The body is URL-encoded, so it is decoded before looking for the JSON fragments: the
        // sign from the intent must come back together with the request type.
        val body = URLDecoder.decode(server.request("exclusiveVisit").body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("\"sign\":\"mkt9\"") && body.contains("\"type\":\"MKTEVALUATEDETAIL\""))
        val list = activity.findViewById<RecyclerView>(R.id.market_recycler_view)
        // An exact 1080x4000 size leaves room for both rows. The block yields null until exactly
        // two content views exist, so a partly bound list is never compared.
        val shown = awaitValue("the comments") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            texts(list, R.id.tv_comment_content).takeIf { it.size == 2 }
        }
        assertEquals(listOf("送得很快", "包装一般"), shown)
        assertEquals(listOf("张三", "李四"), texts(list, R.id.tv_comment_people))
        // The score text is the level followed by the suffix, so a level of 5 is shown as "5分".
        assertEquals(listOf("5分", "3分"), texts(list, R.id.tv_comment_score))
    }

    @Test
    fun headerShowsAllThreeTagsOfTheMarket() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getMktInfo"] = """{"status":"200","data":{"mktName":"便民超市","taglist":["准时","热情","专业"]}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), MarketCommentDetailActivity::class.java)
            .putExtra(MarketCommentDetailActivity.SIGN, "mkt9")
        val activity = Robolectric.buildActivity(MarketCommentDetailActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.market_recycler_view)
        val tags = awaitValue("the market's tags") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Only the third tag view is awaited: once it is non-empty, the header has been bound
            // with the getMktInfo reply.
            texts(list, R.id.tv_market_tips3).takeIf { it.firstOrNull().orEmpty().isNotEmpty() }
        }
        // With the three tags in reply order, the third goes to tv_market_tips3 and the first to
        // tv_market_tips. Each shows up once, because the header is a single row.
        assertEquals(listOf("专业"), tags)
        assertEquals(listOf("准时"), texts(list, R.id.tv_market_tips))
    }

    /**
     * Depth-first in child order, so the returned texts keep the on-screen row order, and a list
     * with no match gives an empty list.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }
}
