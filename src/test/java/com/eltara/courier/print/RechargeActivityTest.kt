/*
 * Tests the voucher purchase page against answers staged under full paths. The package list must
 * load once and its rows must show count and price. Paying for the chosen package must post its
 * code and pay method, and a null data in the pay-order answer must end in the failure toast.
 */
package com.eltara.courier.print

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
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

/** Buying Cainiao cloud-print vouchers: packages are listed, the chosen one is ordered for WeChat payment. */
@RunWith(RobolectricTestRunner::class)
class RechargeActivityTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Pairs each recorded path with its URL-decoded form body. Each body is cloned so every read
     * of this getter sees the full body.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits up to 5 s of wall time, idling the main looper every 20 ms. It returns quietly on
     * timeout, leaving the assertions that follow to report the failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    @Test
    fun chosenPackageIsOrderedAndAMissingPaySignIsReported() {
        server.answers["/app/cn/getCNPackages"] = ("""{"status":"200","data":[
            {"cnPackageCode":"P10","count":10,"price":12.0},
            {"cnPackageCode":"P50","count":50,"price":49.5,"tag":"推荐"}]}""")
        val activity = Robolectric.buildActivity(RechargeActivity::class.java,
            RechargeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_cn_packages)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(1, requests.count { it.first == "/app/cn/getCNPackages" })
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("50张", second.findViewById<TextView>(R.id.tv_package_count).text.toString())
        assertEquals("¥49.5", second.findViewById<TextView>(R.id.tv_package_price).text.toString())
        // A whole price of 12.0 shows as ¥12, while 49.5 keeps its fraction.
        assertEquals("¥12", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_package_price).text.toString())

        second.findViewById<View>(R.id.cv_package).performClick()
        // Staged just before pay is clicked. data null gives no pay sign, which the page must
        // report with the failure toast.
        server.answers["/app/cn/createCNPayOrder"] = """{"status":"200","data":null}"""
        activity.findViewById<View>(R.id.bt_pay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请求支付凭证失败" }
        // Exactly one pay-order call with exactly this decoded body is expected, so a repeated
        // request also fails the test.
        assertEquals(listOf("cnPackageCode=P50&payway=WEIXIN"), requests.filter { it.first == "/app/cn/createCNPayOrder" }.map { it.second })
        assertEquals("请求支付凭证失败", ShadowToast.getTextOfLatestToast())
    }
}
