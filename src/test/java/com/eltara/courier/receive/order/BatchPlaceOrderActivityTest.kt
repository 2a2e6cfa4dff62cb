/*
 * Drives BatchPlaceOrderActivity under Robolectric against a CourierServer stub, with a last-used
 * sender address and express brand stored in UserPref. The first case puts an address on the
 * system clipboard and lets the page raise ClipboardOrderDialog, then confirms it. It reads the
 * addNewBatch request to check that the receiver, the sender and the brand were merged into one
 * order. The second case opens the page twice, first with no brand and then with no receiver, and
 * checks each refusal toast and that no batch request was sent.
 */
package com.eltara.courier.receive.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.clipboard.ClipboardOrderDialog
import java.net.URLDecoder
import java.time.Duration
import org.json.JSONArray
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

/**
 * Batch ordering (the "+" menu's 批量下单): an address copied to the clipboard is recognized and,
 * once confirmed, becomes a receiver; the batch is then placed with the sender and brand the
 * courier used last time. Without a brand or a receiver nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class BatchPlaceOrderActivityTest {
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedInWithALastUsedSenderAndBrand() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The sender is stored as JSON whose xzqName holds province, city and district joined by
        // commas.
        UserPref.putString("sp_key_my_address_default_send_address",
            """{"name":"赵寄","phone":"13700000000","xzqName":"北京,北京市,朝阳区","address":"建国路1号"}""")
        UserPref.putString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", """{"com":"shunfeng","name":"顺丰","serviceType":"标准快递"}""")
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a RecyclerView row can be
     * matched by its content without knowing the row's layout ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun copiedAddressBecomesAReceiverAndTheBatchIsPlaced() {
        // One recognition result whose xzq carries both the comma-joined fullName and the separate
        // province and city.
        server.answers["infosplit"] = """{"status":"200","data":[{"name":"刘一","mobile":["13800000000"],
            "xzq":{"fullName":"广东省,深圳市,南山区","province":"广东省","city":"深圳市"},"address":"科技园1栋"}]}"""
        server.answers["addNewBatch"] = """{"status":"200","data":[{"expid":"E77"}]}"""
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "刘一 13800000000 广东省深圳市南山区科技园1栋"))

        val page = Robolectric.buildActivity(BatchPlaceOrderActivity::class.java,
            BatchPlaceOrderActivity.getBatchPlaceOrderIntent(app)).setup().get()
        // awaitValue keeps running the block until it yields a non-null dialog, and each try
        // advances the main looper by 100 ms so the page's delayed clipboard check gets its turn.
        val dialog = awaitValue("clipboard dialog") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the page looks at the clipboard 300 ms after it shows
            page.supportFragmentManager.findFragmentByTag("ClipboardOrderDialog") as? ClipboardOrderDialog
        }
        // Confirming the dialog hands the recognized person to the page, which adds them as a
        // receiver row.
        dialog.requireView().findViewById<View>(R.id.tv_place_order).performClick()
        val list = page.findViewById<RecyclerView>(R.id.batch_place_order_list)
        await("receiver row") { texts(list).any { it.contains("刘一") } }

        page.findViewById<View>(R.id.batch_place_order_confirm).performClick()
        val sent = server.request("addNewBatch").body.clone().readUtf8()
        // The batch is sent as the form field reqparams holding a URL-encoded JSON array with one
        // object per receiver, and with a single receiver only index 0 exists.
        val order = JSONArray(URLDecoder.decode(sent.substringAfter("reqparams="), "UTF-8")).getJSONObject(0)
        assertEquals("刘一", order.getString("recName"))
        assertEquals("13800000000", order.getString("recMobile"))
        // sendName and com are typed nowhere in this case, so they come from the UserPref values
        // written in the setup.
        assertEquals("赵寄", order.getString("sendName"))
        assertEquals("shunfeng", order.getString("com"))
    }

    @Test
    fun batchWithoutABrandOrAReceiverIsNotSent() {
        // An empty string replaces the brand stored by the setup, leaving the page with no brand.
        UserPref.putString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", "")
        val noBrand = Robolectric.buildActivity(BatchPlaceOrderActivity::class.java,
            BatchPlaceOrderActivity.getBatchPlaceOrderIntent(app)).setup().get()
        noBrand.findViewById<View>(R.id.batch_place_order_confirm).performClick()
        // Neither a brand nor a receiver exists here, and the brand message is the one shown last.
        await("brand asked for") { ShadowToast.getTextOfLatestToast()?.toString() == "请添加快递品牌" }

        // This brand has no serviceType, yet the next refusal is about the receiver, not the
        // brand.
        UserPref.putString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", """{"com":"shunfeng","name":"顺丰"}""")
        val noReceiver = Robolectric.buildActivity(BatchPlaceOrderActivity::class.java,
            BatchPlaceOrderActivity.getBatchPlaceOrderIntent(app)).setup().get()
        noReceiver.findViewById<View>(R.id.batch_place_order_confirm).performClick()
        await("receiver asked for") { ShadowToast.getTextOfLatestToast()?.toString() == "请添加收件人信息" }
        // Neither refusal produced an addNewBatch request.
        assertEquals(emptyList<Any>(), server.sent("addNewBatch"))
    }
}
