/*
 * Covers the one-tap dunning flow for unpaid orders. openDunning answers the count request with
 * five already-sent and two not-sent customers. It opens the page, runs the looper for 100 ms so
 * WarningOrdersPrivate is attached, taps its action button, and returns the UnPaidNotifyDialog
 * once its view exists. The test then checks three things: the count switching with the checkbox,
 * the flags of a successful send, and a 503 reply whose data 3 yields a MaterialDialog titled with
 * the remaining message count.
 */
package com.eltara.courier.market.warning

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Unpaid-order warnings: one tap sends a dunning notice to every unpaid customer; without SMS balance the courier is offered a top-up. */
@RunWith(RobolectricTestRunner::class)
class WarningOrdersActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","optor":"w9"}""")
    }

    private fun openDunning(): UnPaidNotifyDialog {
        server.answers["dunningPersonCount"] = """{"status":"200","data":{"alreadySentCount":5,"notSentCount":2}}"""
        val intent = WarningOrdersActivity.newIntent(RuntimeEnvironment.getApplication(), 9, "未支付")
        val page = Robolectric.buildActivity(WarningOrdersActivity::class.java, intent).setup().get()
        // 100 ms of main-looper time lets the page attach its fragments before single() looks for
        // WarningOrdersPrivate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val private = page.supportFragmentManager.fragments.filterIsInstance<WarningOrdersPrivate>().single()
        val button = private.requireView().findViewById<Button>(R.id.btn_action)
        assertEquals("一键发起催款", button.text.toString())
        button.performClick()
        return awaitValue("dunning dialog") {
            // The dialog is returned only once its view exists, because callers read views from it
            // straight away.
            private.childFragmentManager.fragments.filterIsInstance<UnPaidNotifyDialog>().firstOrNull()?.takeIf { it.view != null }
        }
    }

    @Test
    fun notYetNotifiedCustomersAreDunnedAndLowBalanceOffersATopUp() {
        server.answers["sendAllDunningMsg"] = """{"status":"200","data":2}"""
        val dialog = openDunning()
        // A lambda re-reads the view on each call, so it always reflects the latest text.
        val count = { dialog.requireView().findViewById<TextView>(R.id.tv_customer_count).text.toString() }
        // The dialog first shows 5, the alreadySentCount. After the checkbox tap it shows 2, the
        // notSentCount.
        await("count") { count() == "共计5位客户" }
        dialog.requireView().findViewById<CheckBox>(R.id.cb_send_if_already).performClick()
        assertEquals("共计2位客户", count())
        dialog.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        await("sent") { ShadowToast.getTextOfLatestToast() == "短信发送已提交" }
        val sent = server.request("sendAllDunningMsg").requestUrl!!
        assertEquals("w9", sent.queryParameter("workerId"))
        // After that checkbox change, noticeAlreadySent goes out as false together with the
        // login's optor as workerId.
        assertEquals("false", sent.queryParameter("noticeAlreadySent"))

        // The answer is replaced before the second openDunning so the next send fails. Its data 3
        // then appears in the alert title as the remaining message count.
        server.answers["sendAllDunningMsg"] = """{"status":"503","message":"短信余额不足","data":3}"""
        val again = openDunning()
        // The count text is awaited so the confirm tap comes after the count reply has been
        // applied.
        await("count") { again.requireView().findViewById<TextView>(R.id.tv_customer_count).text.isNotEmpty() }
        again.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // Other dialogs may be the latest, so the wait holds out for a MaterialDialog with a
        // non-empty title.
        val alert = awaitValue("top-up offer") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.titleView.text.isNotEmpty() } }
        assertEquals("短信余额不足,仅剩3条", alert.titleView.text.toString())
    }
}
