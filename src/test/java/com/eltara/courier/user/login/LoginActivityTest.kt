package com.eltara.courier.user.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.module_login_api.model.LoginType
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import okhttp3.mockwebserver.RecordedRequest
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

/** Logging in on the login screen: password and SMS-code logins against the unified login endpoint. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        LoginData.getInstance().logout()
    }

    private fun idleUntil(check: () -> Boolean) = idleFor(5000, check)

    /** Lets pending work (requests that should not be sent) settle for a second. */
    private fun settle() = idleFor(1000) { false }

    private fun idleFor(ms: Long, check: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openLogin(): Pair<LoginActivity, LoginViewModel> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[LoginViewModel::class.java]
        vm.protocolChecked.value = true
        return activity to vm
    }

    private fun reqparams(r: RecordedRequest): String =
        URLDecoder.decode(r.body.clone().readUtf8().substringAfter("reqparams=").substringBefore("&"), "UTF-8")

    @Test
    fun passwordLoginStoresTheSessionAndLeavesForHome() {
        server.answers["unifiedLogin"] = """{"status":"200","courierId":"9","token":"tk","companyName":"station","phone":"13800138000"}"""
        val (activity, vm) = openLogin()
        vm.setDisplayType(LoginType.PWD)
        vm.setMobile(" 13800138000 ")
        vm.password.value = "secret1"
        vm.startLogin()
        idleUntil { LoginData.getInstance().isLoginIn }

        val login = server.requests.first { it.path!!.contains("method=unifiedLogin") }
        assertEquals("POST", login.method)
        val params = reqparams(login)
        assertTrue(params, params.contains("\"loginType\":\"PWD\"") && params.contains("\"mobile\":\"13800138000\"")
            && params.contains("\"password\":\"secret1\""))
        assertEquals("9", LoginData.getInstance().loginData.courierId)
        // the logged-in courier signs the protocol agreed to on the login screen
        assertEquals("POST", server.request("agree").method)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // home opens through ARouter, which keeps the context of the first Application of the JVM,
        // so the started intent is not visible here when other test classes ran before
    }

    @Test
    fun nothingIsSentWithoutProtocolOrWithABadNumber() {
        val (_, vm) = openLogin()
        vm.setDisplayType(LoginType.PWD)
        vm.setMobile("13800138000")
        vm.password.value = "secret1"
        vm.protocolChecked.value = false
        vm.startLogin()
        vm.protocolChecked.value = true
        vm.setMobile("1380013")
        vm.startLogin()
        vm.fetchValidCode()
        settle()
        assertFalse(server.requests.any { it.path!!.contains("unifiedLogin") || it.path!!.contains("getcode") })
        assertFalse(LoginData.getInstance().isLoginIn)
    }

    @Test
    fun smsCodeLoginAsksForCaptchaThenOffersRegistrationForUnknownNumber() {
        server.answers["getcode"] = """{"status":"408","message":"need captcha"}"""
        val (_, vm) = openLogin()
        vm.setDisplayType(LoginType.VALICODE)
        vm.setMobile("13800138000")
        vm.fetchValidCode()
        idleUntil { vm.showImageCaptchaEvent.value != null }
        val fetch = server.requests.first { it.path!!.contains("method=getcode") }
        assertTrue(fetch.path, fetch.path!!.contains("codetype=UNIFIEDLOGIN") && fetch.path!!.contains("mobile=13800138000"))
        assertEquals(Triple(true, "13800138000", "UNIFIEDLOGIN"), vm.showImageCaptchaEvent.value!!.peekContent())
        assertEquals(0, vm.countDownSeconds.value)

        server.answers["getcode"] = """{"status":"200","message":"sess-1"}"""
        vm.fetchValidCode("ab12")
        idleUntil { server.requests.count { it.path!!.contains("getcode") } == 2 }
        settle()
        assertTrue(server.requests.last { it.path!!.contains("getcode") }.path!!.contains("gifCode=ab12"))

        server.answers["unifiedLogin"] = """{"status":"426","message":"not registered"}"""
        vm.code.value = "8812"
        vm.startLogin()
        idleUntil { vm.eventAlertToRegister.value != null }
        val login = server.requests.first { it.path!!.contains("unifiedLogin") }
        assertEquals("MKTID=sess-1", login.getHeader("cookie"))
        assertTrue(reqparams(login).contains("\"valicode\":\"8812\""))
        assertEquals("13800138000" to "sess-1", vm.eventAlertToRegister.value!!.peekContent())
        assertFalse(LoginData.getInstance().isLoginIn)
    }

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

    @Test
    fun codeFromAnIncomingSmsFillsTheLoginCodeField() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        server.answers["getcode"] = """{"status":"200","message":"sess-1"}"""
        val (activity, vm) = openLogin()
        vm.setDisplayType(LoginType.VALICODE)
        vm.setMobile("13800138000")
        activity.findViewById<View>(R.id.tv_fetch_code).performClick()
        idleUntil { server.sent("getcode").isNotEmpty() }

        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu("【快递100】验证码：3521，5分钟内有效。")))
            .putExtra("format", "3gpp"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3521", activity.findViewById<EditText>(R.id.edt_code).text.toString())
    }

    @Test
    fun codeFromAnIncomingSmsFillsTheWeChatBindCodeField() {
        val app = RuntimeEnvironment.getApplication()
        server.answers["getcode"] = """{"status":"200","message":"sess-1"}"""
        val (activity, _) = openLogin()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.bind_mobile)
        shadowOf(Looper.getMainLooper()).idle()
        val bind = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        bind.findViewById<EditText>(R.id.edt_mobile).setText("13800138000")
        bind.findViewById<View>(R.id.btn_fetch_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the user grants what the screen asks for
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()

        // the system hands an incoming SMS only to apps that hold RECEIVE_SMS
        if (app.checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
            app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(pdu("【快递100】验证码：3521，5分钟内有效。")))
                .putExtra("format", "3gpp"))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3521", bind.findViewById<EditText>(R.id.edt_code).text.toString())
    }
}
