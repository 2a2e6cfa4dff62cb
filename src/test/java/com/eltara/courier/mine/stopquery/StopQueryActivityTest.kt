/*
 * Walks the stop-send query form. Regions and the brand are picked through activities started for
 * result, the toasts for incomplete input are checked, and then come the batch request and the
 * shown result. tap moves the looper on a second and clears toasts before each click, so debounced
 * clicks fire and any toast read afterwards comes from that tap. pickRegion answers the picker
 * with province, city and district extras. waitFor runs 20 ms of looper time and sleeps 20 ms per
 * try, up to 250 tries.
 */
package com.eltara.courier.mine.stopquery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Stop-send query: whether a brand carries parcels between two places, with the checks on the form. */
@RunWith(RobolectricTestRunner::class)
class StopQueryActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        // On timeout the message lists the request paths and the last toast, showing how far the
        // page got.
        throw AssertionError("timed out waiting for $what; requests: ${server.requests.map { it.path }}; " +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    /** Taps a view whose clicks are debounced: time moves on first, as between two real taps. */
    private fun Activity.tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the reset, a toast read later can only come from this tap.
        ShadowToast.reset()
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.pickRegion(row: Int, province: String, city: String, district: String) {
        tap(row)
        // The picker is the latest activity this page started for result. receiveResult feeds the
        // chosen names back as if the picker had finished with RESULT_OK.
        val picker = shadowOf(this).nextStartedActivityForResult.intent
        shadowOf(this).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("province", province).putExtra("city", city).putExtra("district", district))
        idle()
    }

    /**
     * Here the answer and the sent requests are keyed by the full path.
     */
    private fun queries() = server.sent("/app/express/reachableQueryBatch")

    @Test
    fun unreachableLineIsShownWithTheReason() {
        server.answers["/app/express/reachableQueryBatch"] = """{"status":"200","data":[{"unreachable":1,"reason":"新疆地区暂停收寄"}]}"""
        val page = Robolectric.buildActivity(StopQueryActivity::class.java).setup().get()

        page.pickRegion(R.id.ll_from_region, "广东省", "深圳市", "南山区")
        page.findViewById<EditText>(R.id.et_from_address).setText("科技园1号")
        page.tap(R.id.btn_query)
        // With only the sending side filled in, the query is refused with the recipient-region
        // toast.
        assertEquals("请选择完整的收件省市区", ShadowToast.getTextOfLatestToast())

        // "暂不选择" is the picker's no-district answer: the region is then incomplete
        page.pickRegion(R.id.ll_to_region, "新疆维吾尔自治区", "乌鲁木齐市", "暂不选择")
        page.findViewById<EditText>(R.id.et_to_address).setText("人民路2号")
        page.tap(R.id.btn_query)
        // The same toast comes back, because a to-side with the no-district answer still counts as
        // incomplete.
        assertEquals("请选择完整的收件省市区", ShadowToast.getTextOfLatestToast())
        page.pickRegion(R.id.ll_to_region, "新疆维吾尔自治区", "乌鲁木齐市", "天山区")
        page.tap(R.id.btn_query)
        // Only a complete region moves on to the brand check, and all three refusals happened
        // without a single query request.
        assertEquals("请选择快递品牌", ShadowToast.getTextOfLatestToast())
        assertTrue(queries().isEmpty())

        page.tap(R.id.ll_brand)
        val brandPicker = shadowOf(page).nextStartedActivityForResult.intent
        shadowOf(page).receiveResult(brandPicker, Activity.RESULT_OK,
            Intent().putExtra("extra_brand", StopQueryBrandData("zhongtong", "中通")))
        idle()
        page.tap(R.id.btn_query)
        // The reply marks the line with unreachable 1, and its reason fills the description
        // checked next.
        waitFor("result") { page.findViewById<TextView>(R.id.tv_result_title).text.toString() == "当前线路不可达" }
        assertEquals("新疆地区暂停收寄", page.findViewById<TextView>(R.id.tv_result_desc).text.toString())
        // The from-region is shown as province, city and district joined by single spaces.
        assertEquals("广东省 深圳市 南山区", page.findViewById<TextView>(R.id.tv_result_from).text.toString())

        // The form body carries the JSON array as its URL-encoded reqparams value. The single
        // object in it is the line that was asked about.
        val sent = JSONArray(URLDecoder.decode(queries().single().body.clone().readUtf8().substringAfter("reqparams="), "UTF-8"))
            .getJSONObject(0)
        assertEquals("天山区", sent.getString("toArea"))
        assertEquals("科技园1号", sent.getString("fromAddress"))
        assertEquals("zhongtong", sent.getJSONArray("expressCodeList").getString(0))

        // changing the form hides the stale answer
        page.findViewById<EditText>(R.id.et_to_address).setText("人民路3号")
        // idle lets the text-change handling run before the result's visibility is read.
        idle()
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_result).visibility)
    }
}
