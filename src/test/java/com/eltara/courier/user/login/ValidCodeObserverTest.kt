/*
 * Checks ValidCodeObserver on its own. It is bound to a live reset-password screen, fake
 * SMS_RECEIVED broadcasts are sent, and every code that reaches the listener is collected in
 * order. A text without a code adds nothing, and a mix of letters and digits counts as a code.
 * After the screen is destroyed, later texts reach the listener no more.
 */
package com.eltara.courier.user.login

import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SMS auto-fill: an incoming text is read for its verification code while the screen is alive. */
@RunWith(RobolectricTestRunner::class)
class ValidCodeObserverTest {

    /** A GSM SMS-DELIVER PDU from 10086 with a UCS-2 body. */
    private fun pdu(text: String): ByteArray {
        val body = text.toByteArray(Charsets.UTF_16BE)
        // The last header byte is body.size as a byte, so only its low eight bits are kept. A
        // 10-character text gives 20.
        val head = byteArrayOf(0x00, 0x04, 0x05, 0x81.toByte(), 0x01, 0x80.toByte(), 0xF6.toByte(), 0x00, 0x08,
            0x62, 0x21, 0x41, 0x22, 0x00, 0x00, 0x23, body.size.toByte())
        return head + body
    }

    /**
     * Wraps one PDU in the pdus extra of an SMS_RECEIVED intent, with no format extra.
     */
    private fun sms(text: String) = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        .putExtra("pdus", arrayOf<Any>(pdu(text)))

    @Test
    fun codeFromIncomingSmsReachesTheListenerUntilTheScreenCloses() {
        val screen = Robolectric.buildActivity(com.eltara.courier.user.setting.reset.ResetPwdActivity::class.java).setup()
        val codes = mutableListOf<String>()
        ValidCodeObserver().bind(screen.get()).setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
            override fun onReceiveCode(code: String) { codes += code }
        })
        // Idles the main looper after each broadcast, so the receiver has run before the next send
        // or assert.
        fun send(text: String) {
            screen.get().sendBroadcast(sms(text))
            shadowOf(Looper.getMainLooper()).idle()
        }

        send("【快递100】验证码8812，5分钟内有效")
        send("您的快递已到，请尽快取件")
        send("验证码a1B2c3，请勿泄露")
        // The pickup notice in between has no code and adds nothing, so two codes arrive in send
        // order.
        assertEquals(listOf("8812", "a1B2c3"), codes)

        // Taking the screen through destroy must detach the observer, so the next text leaves the
        // count at 2.
        screen.pause().stop().destroy()
        send("验证码4321")
        assertEquals(2, codes.size)
    }

    @Test
    fun aWordBeforeTheCodeIsNotTakenForTheCode() {
        val screen = Robolectric.buildActivity(com.eltara.courier.user.setting.reset.ResetPwdActivity::class.java).setup()
        val codes = mutableListOf<String>()
        ValidCodeObserver().bind(screen.get()).setOnValidCodeListener(object : ValidCodeObserver.ValidCodeListener {
            override fun onReceiveCode(code: String) { codes += code }
        })

        // Since a run such as a1B2c3 counts as a code, the bracketed word ahead of the
        // verification word could also look like one. Only 5732 may reach the listener.
        screen.get().sendBroadcast(sms("【Courier】验证码5732，5分钟内有效"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5732"), codes)
    }
}
