package com.eltara.courier.user.setting.reset

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.widget.EditText
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import java.io.ByteArrayOutputStream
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

/** After asking for a code, the verification code in an incoming SMS is filled in by itself. */
@RunWith(RobolectricTestRunner::class)
class SmsCodeAutoFillTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        server.answers["/sso/smssend.do"] = """{"status":"200","message":"ok"}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A GSM SMS-DELIVER PDU (UCS-2 text) from the number 10690. */
    private fun pdu(text: String): ByteArray {
        val body = text.toByteArray(Charsets.UTF_16BE)
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x00, 0x04, 0x05, 0x81.toByte(), 0x01, 0x96.toByte(), 0xF0.toByte(), 0x00, 0x08))
            write(byteArrayOf(0x62, 0x21, 0x41, 0x22, 0x00, 0x00, 0x00))
            write(body.size)
            write(body)
        }.toByteArray()
    }

    private fun smsArrives(vararg texts: String) {
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", texts.map { pdu(it) }.toTypedArray<Any>())
            .putExtra("format", "3gpp"))
        idle()
    }

    @Test
    fun codeFromTheSmsFillsTheCodeField() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        val activity = Robolectric.buildActivity(ResetPwdActivity::class.java,
            ResetPwdActivity.newIntent(app, true, "13800138000")).setup().get()
        idle()
        // the navigation graph opens the code step first
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ValidCodeFragment)
        activity.findViewById<android.view.View>(R.id.btn_fetch_code).performClick()
        idle()

        smsArrives("【快递100】验证码：3521，5分钟内有效。")
        assertEquals("3521", activity.findViewById<EditText>(R.id.edt_code).text.toString())
    }
}
