/*
 * Runs MobileAuthActivity's two steps against the fake server. Tapping get-code sends getcode with
 * the phone from LoginData. The typed code then goes to valicode with the session the first reply
 * returned, and the screen finishes and starts the next one with that session as its id extra.
 */
package com.eltara.courier

import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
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

/** Phone check: a code is sent to the courier's phone, the code typed in is checked with that session, then the ID check opens. */
@RunWith(RobolectricTestRunner::class)
class MobileAuthActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // phone is the number the getcode request must carry as mobile.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13800138000"}""")
    }

    @Test
    fun sendsTheCodeThenChecksItAndOpensTheIdCheck() {
        // The message S1 in this reply is the session value checked later, in the cookie and in
        // the next screen's id extra.
        server.answers["getcode"] = """{"status":"200","message":"S1"}"""
        server.answers["valicode"] = """{"status":"200"}"""
        val screen = Robolectric.buildActivity(MobileAuthActivity::class.java).setup().get()

        screen.findViewById<TextView>(R.id.tv_confirm_phone_get_password).performClick()
        val getCode = server.request("getcode").requestUrl!!
        assertEquals("13800138000", getCode.queryParameter("mobile"))
        assertEquals("CHECKMOBILE", getCode.queryParameter("codetype"))
        // The toast appears only after getcode answers, so it is awaited.
        await("the code sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }

        screen.findViewById<EditText>(R.id.et_confirm_phone_et_password).setText("4321")
        screen.findViewById<TextView>(R.id.tv_confirm_phone_next).performClick()
        val check = server.request("valicode")
        // The session from getcode comes back as the MKTID cookie.
        assertEquals("MKTID=S1", check.getHeader("cookie"))
        // The form body is split on & and must contain the typed code as code=4321.
        assertTrue(check.body.readUtf8().split('&').contains("code=4321"))
        await("the ID check") { screen.isFinishing }
        // nextStartedActivity is the screen opened after the check.
        assertEquals("S1", shadowOf(screen).nextStartedActivity.getStringExtra("id"))
    }
}
