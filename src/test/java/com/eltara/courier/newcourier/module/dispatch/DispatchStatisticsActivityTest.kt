/*
 * Opens the statistics screen in brand mode for one month of storage-in counts. It checks the
 * request's start, end and type, then the title, the total and one brand's count. Tapping that
 * brand must start the date mode for the same company and the same end value. requests decodes
 * every recorded request into a path and body pair, and waitFor polls the main looper while the
 * stubbed server answers.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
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

/** Dispatch statistics by brand: a month's storage counts per express company, and a brand opens its daily figures. */
@RunWith(RobolectricTestRunner::class)
class DispatchStatisticsActivityTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Pairs each path with its URL-decoded form body. The body is cloned before reading, so
     * repeated reads of this property see the full text each time.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.answers["/app/sending/stat/kuaidiComs"] =
            """{"status":"200","data":{"total":36,"kuaidiComs":[{"code":"yuantong","count":20},{"code":"zhongtong","count":16}]}}"""
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Alternates checking, idling the main looper and sleeping 20 ms, for up to 5 seconds. It then
     * idles once more so work posted by the last answer runs. It never fails on a timeout itself
     * and leaves that to the assertions after it.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    @Test
    fun monthlyBrandCountsAreShownAndABrandOpensItsDays() {
        val intent = DispatchStatisticsActivity.newIntent(app, DispatchStatisticsActivity.STATISTICS_BRAND, "INPUT", "month", "2026-11-01", "2026-12-01")
        val activity = Robolectric.buildActivity(DispatchStatisticsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.statistic_list)
        // A holder at position 1 means the second brand row is bound.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }

        // single fails unless the statistics path was requested exactly once. The decoded body is
        // then searched for the three JSON fields as plain text, and the body is the failure
        // message.
        val params = requests.single { it.first == "/app/sending/stat/kuaidiComs" }.second
        assertTrue(params, params.contains("\"start\":\"2026-11-01\"") && params.contains("\"end\":\"2026-12-01\"") && params.contains("\"statType\":\"INPUT\""))
        assertEquals("11月入库统计", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("共 36 单", activity.findViewById<TextView>(R.id.tv_total).text.toString())
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Position 1 holds the second stubbed entry, zhongtong with 16 parcels, so the list keeps
        // the order of the answer.
        assertEquals("16", second.findViewById<TextView>(R.id.item_statistics_tv_num).text.toString())

        second.findViewById<View>(R.id.item_statistics_ll_content).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DispatchStatisticsActivity.STATISTICS_DATE, next.getStringExtra("extra_mode"))
        assertEquals("zhongtong", next.getStringExtra("comcode"))
        // The date view gets the same end value that opened this screen.
        assertEquals("2026-12-01", next.getStringExtra("extra_data2"))
    }
}
