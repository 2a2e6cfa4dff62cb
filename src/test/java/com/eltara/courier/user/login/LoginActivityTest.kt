package com.eltara.courier.user.login

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.login.vm.LoginViewModel
import com.eltara.module_login_api.model.LoginType
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in on the login screen: password and SMS-code logins against the unified login endpoint. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: MockWebServer
    private lateinit var requests: CopyOnWriteArrayList<RecordedRequest>
    private lateinit var answers: MutableMap<String, String>

    @Before
    fun startServer() {
        server = serverOn18089()
        requests = CopyOnWriteArrayList()
        answers = java.util.concurrent.ConcurrentHashMap()
        LoginData.getInstance().logout()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = answers.entries.firstOrNull { request.path!!.contains(it.key) }?.value ?: """{"status":"200"}"""
                return MockResponse().setBody(body)
            }
        }
    }

    @After
    fun stopServer() = server.shutdown()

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
        answers["unifiedLogin"] = """{"status":"200","courierId":"9","token":"tk","companyName":"station","phone":"13800138000"}"""
        val (activity, vm) = openLogin()
        vm.setDisplayType(LoginType.PWD)
        vm.setMobile(" 13800138000 ")
        vm.password.value = "secret1"
        vm.startLogin()
        idleUntil { LoginData.getInstance().isLoginIn }

        val login = requests.first { it.path!!.contains("method=unifiedLogin") }
        assertEquals("POST", login.method)
        val params = reqparams(login)
        assertTrue(params, params.contains("\"loginType\":\"PWD\"") && params.contains("\"mobile\":\"13800138000\"")
            && params.contains("\"password\":\"secret1\""))
        assertEquals("9", LoginData.getInstance().loginData.courierId)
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
        assertFalse(requests.any { it.path!!.contains("unifiedLogin") || it.path!!.contains("getcode") })
        assertFalse(LoginData.getInstance().isLoginIn)
    }

    @Test
    fun smsCodeLoginAsksForCaptchaThenOffersRegistrationForUnknownNumber() {
        answers["getcode"] = """{"status":"408","message":"need captcha"}"""
        val (_, vm) = openLogin()
        vm.setDisplayType(LoginType.VALICODE)
        vm.setMobile("13800138000")
        vm.fetchValidCode()
        idleUntil { vm.showImageCaptchaEvent.value != null }
        val fetch = requests.first { it.path!!.contains("method=getcode") }
        assertTrue(fetch.path, fetch.path!!.contains("codetype=UNIFIEDLOGIN") && fetch.path!!.contains("mobile=13800138000"))
        assertEquals(Triple(true, "13800138000", "UNIFIEDLOGIN"), vm.showImageCaptchaEvent.value!!.peekContent())
        assertEquals(0, vm.countDownSeconds.value)

        answers["getcode"] = """{"status":"200","message":"sess-1"}"""
        vm.fetchValidCode("ab12")
        idleUntil { requests.count { it.path!!.contains("getcode") } == 2 }
        settle()
        assertTrue(requests.last { it.path!!.contains("getcode") }.path!!.contains("gifCode=ab12"))

        answers["unifiedLogin"] = """{"status":"426","message":"not registered"}"""
        vm.code.value = "8812"
        vm.startLogin()
        idleUntil { vm.eventAlertToRegister.value != null }
        val login = requests.first { it.path!!.contains("unifiedLogin") }
        assertEquals("MKTID=sess-1", login.getHeader("cookie"))
        assertTrue(reqparams(login).contains("\"valicode\":\"8812\""))
        assertEquals("13800138000" to "sess-1", vm.eventAlertToRegister.value!!.peekContent())
        assertFalse(LoginData.getInstance().isLoginIn)
    }
}

/** Port 18089 is shared with other test runs on this machine: wait until it is free. */
private fun serverOn18089(): MockWebServer {
    val end = System.currentTimeMillis() + 180_000
    while (true) {
        val server = MockWebServer()
        try {
            server.start(18089)
            return server
        } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(250)
        }
    }
}
