/*
 * Registers through RegisterActivity's widgets against canned getcode and valicode replies. The
 * code request uses the APPLYMARKET code type, and the session id it returns is echoed as a cookie
 * on the check. On success the screen finishes with RESULT_OK and the parsed login in its result
 * intent.
 */
package com.eltara.courier.user.register

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Registering from the login screen's offer: mobile, SMS code, protocol, then the screen returns the new login. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun mobileAndCodeRegisterAndReturnTheLogin() {
        server.answers["getcode"] = """{"status":"200","message":"sess-5"}"""
        server.answers["valicode"] = """{"status":"200","courierId":"12","token":"tk"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
            .putExtra(RegisterActivity.EXTRA_MOBILE, "")
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        val screen = activity.window.decorView

        screen.findViewById<EditText>(R.id.edt_mobile).setText("13800138000")
        screen.findViewById<View>(R.id.tv_fetch_code).performClick()
        // queryParameter decodes values from the recorded request URL, so codetype and mobile are
        // compared as plain text.
        val fetch = server.request("getcode").requestUrl!!
        assertEquals("APPLYMARKET", fetch.queryParameter("codetype"))
        assertEquals("13800138000", fetch.queryParameter("mobile"))

        // The code is typed with spaces, and the body holds code=4321, so it is trimmed before
        // sending.
        screen.findViewById<EditText>(R.id.edt_code).setText(" 4321 ")
        screen.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        screen.findViewById<View>(R.id.tv_check_code).performClick()
        val check = server.request("valicode")
        assertEquals("MKTID=sess-5", check.getHeader("cookie"))
        val body = check.body.clone().readUtf8()
        // startsWith pins the order of the first two fields and lets further fields follow freely.
        assertTrue(body, body.startsWith("codetype=APPLYMARKET&code=4321&"))

        await("the register screen closes") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result extra extra_result_data carries a LoginBean as a Serializable. Its courierId
        // of 12 comes from the valicode reply.
        val login = shadowOf(activity).resultIntent.getSerializableExtra("extra_result_data") as LoginBean
        assertEquals("12", login.courierId)
    }
}
