/*
 * Covers ChangeBrandActivity, opened with a comma-separated list of order ids. The activity asks
 * the server to preview those orders, shows a row for each order returned, tells the courier that
 * agreement-customer orders were filtered, and rejects confirm until a company is chosen. The
 * second test drives ChangeBrandViewModel directly, checking that picking the same company again
 * keeps the account already chosen. Rows are found by walking every TextView under the window.
 */
package com.eltara.order.changebrand

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.eltara.courier.R
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.changebrand.vm.ChangeBrandViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Changing the express brand of orders picked on Home: the server previews them (dropping agreement-customer orders); a brand must be chosen first. */
@RunWith(RobolectricTestRunner::class)
class ChangeBrandActivityTest {
    @get:Rule
    val server = CourierServer()

    /**
     * Depth-first over the tree: yields the view's own text if it is a TextView, then the texts of
     * all descendants. It is lazy, so firstOrNull stops at the first match.
     */
    private fun texts(v: View): Sequence<String> =
        (if (v is TextView) sequenceOf(v.text.toString()) else emptySequence()) +
            if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { texts(v.getChildAt(it)) } else emptySequence()

    @Test
    fun previewListsTheOrdersAndConfirmNeedsABrand() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Three ids are sent but only two orders come back, and one of them already has a company.
        server.answers["/app/express/previewExp"] = """{"status":"200","data":[
            {"expid":1,"sendName":"孙一","recName":"周二","kuaidiCom":"shunfeng"},{"expid":2,"sendName":"吴三","recName":"郑四"}]}"""
        val intent = ChangeBrandActivity.newIntent(RuntimeEnvironment.getApplication(), "1,2,3")
        val page = Robolectric.buildActivity(ChangeBrandActivity::class.java, intent).setup().get()

        // The id list travels as one form field, with its commas encoded as %2C.
        assertTrue(server.request("/app/express/previewExp").body.clone().readUtf8().contains("expids=1%2C2%2C3"))
        awaitValue("preview rows") { texts(page.window.decorView).firstOrNull { it.contains("吴三") } }
        // The count comes from the two previewed orders, not the three ids in the intent.
        assertTrue(texts(page.window.decorView).any { it == "已选 2 个订单" })
        // The toast appears because the preview returned fewer orders than were asked for.
        assertEquals("已过滤协议客户订单", ShadowToast.getTextOfLatestToast())

        // Without this wait, the confirm click lands inside the guard and is dropped, so the toast
        // below would not appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
        page.findViewById<View>(R.id.btn_confirm).performClick()
        // With no company chosen, confirm only shows this toast.
        assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickingTheSameBrandAgainKeepsTheChosenAccountOnTheOrders() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["/app/express/previewExp"] = """{"status":"200","data":[{"expid":1,"sendName":"孙一","recName":"周二"}]}"""
        val intent = ChangeBrandActivity.newIntent(RuntimeEnvironment.getApplication(), "1")
        val page = Robolectric.buildActivity(ChangeBrandActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(page)[ChangeBrandViewModel::class.java]
        awaitValue("preview rows") { viewModel.previewListLiveData.value?.takeIf { it.isNotEmpty() } }

        // An account with only an id. The fields the test leaves null are not needed for the
        // checks below.
        val account = EleBillAccountSimpleData(id = "A1", restType = null, partnerName = null)
        viewModel.onCompanySelected("shunfeng", "顺丰", "标准快递")
        viewModel.onAccountSelected(account)
        // Choosing the same company a second time still returns true.
        assertTrue(viewModel.onCompanySelected("shunfeng", "顺丰", "标准快递"))

        assertFalse(viewModel.needSelectAccount())
        // The account chosen before the repeated pick is still on the previewed order.
        assertEquals(listOf(account), viewModel.previewListLiveData.value!!.map { it.eleBillAccount })
    }
}
