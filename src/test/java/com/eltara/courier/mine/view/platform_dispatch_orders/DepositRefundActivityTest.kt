/*
 * Exercises DepositRefundActivity for three payment ways answered by getearnest: a paid deposit
 * refunded, a refund the server refuses, and closing the score service. open() builds the page and
 * waits until the amount tip has text. Each action then needs a MaterialDialog confirmation before
 * earnestrefund is sent. The result is the DepositRefundSuccessFragment, a dialog with the
 * server's message, or a tip whose neutral button finishes with RESULT_OK. waitFor advances the
 * main looper in 20 ms steps between real sleeps, so callbacks posted by the network answer reach
 * the UI.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Getting the platform-order deposit back, or closing the WeChat score service that replaced it. */
@RunWith(RobolectricTestRunner::class)
class DepositRefundActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Runs everything already queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 250 rounds, each 20 ms of looper time plus 20 ms of real sleep, about 5 s of wall
     * time in all. On timeout the error lists the recorded request paths and the latest toast to
     * show where the flow stopped.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${server.requests.map { it.path }}; " +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    private fun sent(method: String) = server.sent(method)

    /**
     * The payway decides the button's text and action, and TOTAL 300.0 is the amount in the tip.
     * The wait ends only once the tip's text is filled, so it is loaded before any click.
     */
    private fun open(payway: String): DepositRefundActivity {
        server.answers["getearnest"] = """{"status":"200","data":{"TOTAL":300.0,"payway":"$payway"}}"""
        val page = Robolectric.buildActivity(DepositRefundActivity::class.java,
            DepositRefundActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        waitFor("deposit shown") { page.findViewById<TextView>(R.id.tv_tip_amount)?.text?.isNotEmpty() == true }
        return page
    }

    /**
     * POSITIVE confirms the refund; the closing tip of the score service is dismissed with NEUTRAL
     * instead.
     */
    private fun confirmLatestAlert(button: DialogAction = DialogAction.POSITIVE) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(button).performClick()
    }

    @Test
    fun paidDepositIsRefundedAfterConfirmation() {
        server.answers["earnestrefund"] = """{"status":"200","data":{"refundFee":"300","source":"微信"}}"""
        val page = open("KDYWEIXINAPP")
        // TOTAL 300.0 is shown as 300, without decimals.
        assertEquals("已缴纳保证金300元", page.findViewById<TextView>(R.id.tv_tip_amount).text.toString())
        val button = page.findViewById<TextView>(R.id.btn_back)
        assertEquals("申请退还保证金", button.text.toString())

        button.performClick()
        idle()
        assertTrue(sent("earnestrefund").isEmpty()) // nothing is sent before the courier confirms
        confirmLatestAlert()
        // A successful refund replaces the content with DepositRefundSuccessFragment, which shows
        // the answer's source 微信.
        waitFor("success page") { page.supportFragmentManager.fragments.any { it is DepositRefundSuccessFragment } }
        assertEquals("微信", page.findViewById<TextView>(R.id.tv_source).text.toString())
        // Exactly one refund request is sent for one confirmation.
        assertEquals(1, sent("earnestrefund").size)
    }

    @Test
    fun refusedRefundShowsTheServerReason() {
        // The 500 status carries the message that the failure dialog must show word for word.
        server.answers["earnestrefund"] = """{"status":"500","message":"您还有未完成的订单"}"""
        val page = open("ZHIFUBAO")
        page.findViewById<TextView>(R.id.btn_back).performClick()
        idle()
        confirmLatestAlert()
        waitFor("refund sent") { sent("earnestrefund").isNotEmpty() }
        waitFor("failure tip") {
            (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text?.toString() == "您还有未完成的订单"
        }
        // On refusal no success fragment is added and the page stays open.
        assertFalse(page.supportFragmentManager.fragments.any { it is DepositRefundSuccessFragment })
        assertFalse(page.isFinishing)
    }

    @Test
    fun closingTheScoreServiceEndsTheScreenWithOk() {
        // refundFee "0" with source payafter is the answer for closing the score service rather
        // than paying money back.
        server.answers["earnestrefund"] = """{"status":"200","data":{"refundFee":"0","source":"payafter"}}"""
        val page = open("KDY_PAYAFTER")
        val button = page.findViewById<TextView>(R.id.btn_back)
        // For KDY_PAYAFTER the button offers closing the score service instead of a refund.
        assertEquals("关闭微信支付分免押金服务", button.text.toString())
        button.performClick()
        idle()
        confirmLatestAlert()
        waitFor("closed tip") {
            (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text?.toString()?.startsWith("您已关闭微信支付分") == true
        }
        confirmLatestAlert(DialogAction.NEUTRAL) // 知道了
        idle()
        assertTrue(page.isFinishing)
        // Only after the neutral button of the closed tip does the page finish, with RESULT_OK for
        // its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
