/*
 * Covers resending failed notices in two ways. The first test loads the records screen and waits
 * for its FAIL tab to list two failed notices. It then selects them all and confirms a cost dialog
 * before resendsmsnoticelist is posted. The second test opens one record's detail and checks that
 * nothing is sent until its yes-or-no dialog is confirmed. The form helper reads back what was
 * posted for a given server key.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Notice records: failed notices are resent in a batch after the courier sees what it will cost. */
@RunWith(RobolectricTestRunner::class)
class SmsRecordManagerActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Returns the URL-decoded text after "reqparams=" in the recorded request body for that key,
     * which in these tests is the JSON request.
     */
    private fun form(key: String) =
        URLDecoder.decode(server.request(key).body.readUtf8().substringAfter("reqparams="), "UTF-8")

    @Test
    fun failedNoticesAreResentAfterTheCostIsConfirmed() {
        // a short SMS+voice notice counts twice; a 150-character SMS takes three messages
        server.answers["smsnoticelist"] = """{"status":"200","data":[
            {"id":11,"mobile":"13800000001","content":"您的快递已到","date":"2026-12-14","noticeType":3,"status":"FAIL"},
            {"id":12,"mobile":"13800000002","content":"${"取".repeat(150)}","date":"2026-12-14","noticeType":1,"status":"FAIL"}]}"""
        server.answers["resendsmsnoticelist"] = """{"status":"200","data":{}}"""
        val page = Robolectric.buildActivity(SmsRecordManagerActivity::class.java).setup().get()
        // Walks from the activity's single SmsRecordManagerFragment to the child SmsRecordFragment
        // whose extra_data argument is FAIL, and returns its view. It is looked up anew on every
        // call, so it always reads the current page.
        val failed = {
            page.supportFragmentManager.fragments.filterIsInstance<SmsRecordManagerFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<SmsRecordFragment>()
                .first { it.arguments!!.getString("extra_data") == "FAIL" }.requireView()
        }
        // the pages of the tabs are laid out (and the shown one loads) on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Awaits both the request and the count "(0/2)", meaning none of the two listed notices is
        // selected.
        await("failed notices") { server.sent("smsnoticelist").isNotEmpty() &&
            failed().findViewById<TextView>(R.id.tv_count).text.toString() == "(0/2)" }
        assertTrue(form("smsnoticelist").contains("\"status\":\"FAIL\""))

        // The select box picks every listed notice, which turns the count into (2/2).
        failed().findViewById<View>(R.id.cb_select).performClick()
        await("all selected") { failed().findViewById<TextView>(R.id.tv_count).text.toString() == "(2/2)" }
        failed().findViewById<View>(R.id.btn_resend).performClick()
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        // 2 is the number of notices. 5 is 2 for the SMS-plus-voice notice plus 3 for the
        // 150-character one.
        assertEquals("共发送2条通知给客户\n(成功后预计扣5条费用)", confirm.contentView!!.text.toString())
        confirm.getActionButton(DialogAction.POSITIVE).performClick()

        await("sent") { ShadowToast.getTextOfLatestToast() == "短信已发送" }
        // The ids follow list order, 11 then 12, and noticeChanel is sent as 6.
        assertEquals("""{"ids":[11,12],"noticeChanel":6}""", form("resendsmsnoticelist"))
    }

    @Test
    fun failedNoticeIsResentFromItsDetailOnlyAfterTheCourierConfirms() {
        server.answers["resendsmsnoticelist"] = """{"status":"200","data":{}}"""
        val record = SmsRecord(id = 11, mobile = "13800000001", content = "您的快递已到", status = "FAIL")
        val page = Robolectric.buildActivity(SmsRecordDetailActivity::class.java,
            SmsRecordDetailActivity.newIntent(RuntimeEnvironment.getApplication(), record)).setup().get()

        page.findViewById<View>(R.id.btn_resend).performClick()
        // Half a second of looper time lets any queued work run, so an empty request list shows
        // that the tap alone sends nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(server.sent("resendsmsnoticelist").isEmpty())
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确定将短信重新发送给客户?",
            confirm.findViewById<TextView>(R.id.dialog_yes_or_not_content).text.toString())
        // The right-hand text of the yes-or-no dialog confirms. Only then is the resend posted,
        // with just this record's id.
        confirm.findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()

        assertEquals("""{"ids":[11],"noticeChanel":6}""", form("resendsmsnoticelist"))
    }
}
