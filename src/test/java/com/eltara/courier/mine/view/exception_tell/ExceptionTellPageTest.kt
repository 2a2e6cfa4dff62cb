/*
 * Files a problem report for order e1 from the exception report screen. The type picker's
 * preselected choice is confirmed, and a too-short description is refused without any request. A
 * valid description goes through a check request and then the report request. The check answers
 * 501 with no matching orders, which the screen must take as the go-ahead to file the report,
 * toast and finish. Both requests carry their fields as JSON inside a reqparams form field, which
 * reqparams() pulls out and parses.
 */
package com.eltara.courier.mine.view.exception_tell

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Reporting a problem order: a malicious order is first checked against the sender's other orders, then the report is filed. */
@RunWith(RobolectricTestRunner::class)
class ExceptionTellPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Splits the form body on &, URL-decodes the value of the reqparams field and parses it as
     * JSON. first throws if no such field is present.
     */
    private fun reqparams(method: String) = JSONObject(URLDecoder.decode(
        server.request(method).body.readUtf8().split("&").first { it.startsWith("reqparams=") }.substringAfter("="), "UTF-8"))

    @Test
    fun maliciousOrderWithoutOtherOrdersIsReported() {
        // Status 501 with this message is the case where the sender has no other matching orders.
        server.answers["addexcrecordcheck"] = """{"status":"501","message":"无符合条件的订单"}"""
        server.answers["addexcrecord"] = """{"status":"200"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ExceptionTellPage::class.java).putExtra("expid", "e1")
        val page = Robolectric.buildActivity(ExceptionTellPage::class.java, intent).setup().get()

        page.findViewById<View>(R.id.page_exception_tell_rl_type).performClick()
        // The picker is the latest dialog shown. Confirming without moving it keeps its
        // preselected entry, which must be 恶意下单.
        val picker = ShadowDialog.getLatestDialog()
        // Finds the confirm button by its 确定 text. single() fails if no view, or more than one
        // view, carries that text.
        val ensure = ArrayList<View>().also { picker.window!!.decorView.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }
        ensure.single().performClick()
        assertEquals("恶意下单", page.findViewById<TextView>(R.id.page_exception_tell_tv_type).text.toString())

        page.findViewById<EditText>(R.id.page_exception_tell_content).setText("乱下单")
        page.findViewById<View>(R.id.page_exception_tell_commit).performClick()
        // 乱下单 has 3 characters, under the 5 the toast demands, so the check request must not be
        // sent.
        assertEquals("描述内容不能少于5个字", ShadowToast.getTextOfLatestToast())
        assertTrue(server.sent("addexcrecordcheck").isEmpty())

        // This description has 11 characters, which passes the minimum of 5.
        page.findViewById<EditText>(R.id.page_exception_tell_content).setText("同一寄件人反复下单不寄")
        page.findViewById<View>(R.id.page_exception_tell_commit).performClick()
        // The page finishing marks the end of the check-then-report chain, so the toast and both
        // requests can be read afterwards.
        await("report filed") { page.isFinishing }
        assertEquals("您的反馈已提交", ShadowToast.getTextOfLatestToast())
        // The picked type travels as MALICIOUSLYSENT in both the check and the report.
        assertEquals("MALICIOUSLYSENT", reqparams("addexcrecordcheck").getString("type"))
        val report = reqparams("addexcrecord")
        assertEquals("MALICIOUSLYSENT", report.getString("type"))
        assertEquals("e1", report.getString("expid"))
    }
}
