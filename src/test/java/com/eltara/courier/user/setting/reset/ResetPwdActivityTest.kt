package com.eltara.courier.user.setting.reset

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Forgotten password: SMS code, code check (which yields the SSO session), new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPwdActivityTest {
    private lateinit var server: MockWebServer
    private lateinit var requests: CopyOnWriteArrayList<Pair<RecordedRequest, String>>
    private lateinit var answers: MutableMap<String, String>

    @Before
    fun startServer() {
        server = serverOn18089()
        requests = CopyOnWriteArrayList()
        answers = java.util.concurrent.ConcurrentHashMap()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request to request.body.clone().readUtf8()
                val body = answers.entries.firstOrNull { request.path!!.contains(it.key) }?.value ?: """{"status":"200"}"""
                return MockResponse().setBody(body)
            }
        }
    }

    @After
    fun stopServer() = server.shutdown()

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): Pair<ResetPwdActivity, ResetPwdViewModel> {
        val intent = ResetPwdActivity.newIntent(RuntimeEnvironment.getApplication(), true, " 13800138000 ")
        val activity = Robolectric.buildActivity(ResetPwdActivity::class.java, intent).setup().get()
        return activity to ViewModelProvider(activity)[ResetPwdViewModel::class.java]
    }

    private fun notRegistered() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
        .lastOrNull { it.contentView?.text?.toString() == "该手机号码尚未注册" }

    private fun sent(path: String) = requests.lastOrNull { it.first.path!!.contains(path) }

    @Test
    fun codeThenCheckThenNewPasswordWithTheSession() {
        answers["forgetpwf"] = """{"status":"200","message":"sso-77"}"""
        val (_, vm) = open()
        assertTrue(vm.isForgotPwd)
        vm.fetchValidCode()
        idleUntil { sent("/sso/smssend.do") != null }
        assertEquals("name=13800138000", sent("/sso/smssend.do")?.second ?: requests.map { it.first.path }.toString())

        vm.setValidCode("8812")
        vm.checkCode()
        idleUntil { vm.eventNextStep.value != null }
        assertEquals("name=13800138000&dpassword=8812", sent("forgetpwf")!!.second)

        vm.password = "abc123"
        vm.password2 = "abc123"
        vm.resetPassword()
        idleUntil { vm.eventResetSuccess.value != null }
        val (reset, body) = sent("method=forgetpws")!!
        assertEquals("SSOID=sso-77", reset.getHeader("cookie"))
        assertEquals("name=13800138000&password=abc123&repassword=abc123", body)
    }

    @Test
    fun passwordsMustBeSixCharactersAndMatch() {
        val (_, vm) = open()
        for ((p1, p2) in listOf("" to "abc123", "abc12" to "abc12", "abc123" to "abc124")) {
            vm.password = p1
            vm.password2 = p2
            vm.resetPassword()
        }
        idleUntil { false }
        assertNull(sent("forgetpws"))
    }

    @Test
    fun serverAskingForPictureCodeBlocksResendUntilOneIsTyped() {
        answers["smssend"] = """{"status":"10010","message":"need pic"}"""
        val (_, vm) = open()
        vm.fetchValidCode()
        idleUntil { vm.inputPicCode.value == true }
        assertEquals(0, vm.countDownSeconds.value)
        vm.fetchValidCode()
        idleUntil { false }
        assertEquals(1, requests.count { it.first.path!!.contains("smssend") })

        answers["smssend"] = """{"status":"200"}"""
        vm.setPicCode("x7k2")
        vm.fetchValidCode()
        idleUntil { requests.count { it.first.path!!.contains("smssend") } == 2 }
        assertEquals("name=13800138000&validcode=x7k2", sent("smssend")!!.second)
    }

    @Test
    fun unknownNumberOffersRegistrationAndReturnsTheNumber() {
        answers["forgetpwf"] = """{"status":"10001","message":"no account"}"""
        val (activity, vm) = open()
        vm.setValidCode("8812")
        vm.checkCode()
        idleUntil { notRegistered() != null }
        notRegistered()!!.getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(ResetPwdActivity.RESULT_CODE_NOT_ACCOUNT, shadowOf(activity).resultCode)
        assertEquals("13800138000", shadowOf(activity).resultIntent.getStringExtra("mobile"))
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
