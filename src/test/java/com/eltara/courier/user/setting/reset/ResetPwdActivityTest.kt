/*
 * Covers the forgotten-password flow of ResetPwdActivity through its ResetPwdViewModel, against
 * the CourierServer rule that records requests and returns canned JSON. Each test opens the
 * activity for one number, calls view-model steps in the order the flow needs (fetch code, check
 * code, reset password), and waits on the main looper until a LiveData event or a recorded request
 * shows the step is done. The reset step must follow a successful code check, because the password
 * request carries the SSO id that the check returned. Form bodies are compared as exact strings,
 * so the field order is part of what is checked.
 */
package com.eltara.courier.user.setting.reset

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.home.CourierServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Forgotten password: SMS code, code check (which yields the SSO session), new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPwdActivityTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Each body is cloned before reading, so the recorded buffer is not used up and the same
     * request can be read again on a later access.
     */
    private val requests get() = server.requests.map { it to it.body.clone().readUtf8() }

    /**
     * These defaults let sending a code and resetting the password succeed; each test overrides
     * only the answer it needs, such as the code check.
     */
    @Before
    fun setUp() {
        server.answers["/sso/smssend.do"] = """{"status":"200"}"""
        server.answers["forgetpws"] = """{"status":"200"}"""
    }

    /**
     * Polls for up to 5 s, idling the main looper and sleeping 20 ms between checks so work on
     * background threads can post back. The last idle runs whatever was posted after the final
     * check. With `{ false }` it always waits the full 5 s and serves as a fixed wait.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): Pair<ResetPwdActivity, ResetPwdViewModel> {
        // The number is passed with surrounding spaces, and the expected bodies hold
        // "13800138000", so the flow has to trim it before sending.
        val intent = ResetPwdActivity.newIntent(RuntimeEnvironment.getApplication(), true, " 13800138000 ")
        val activity = Robolectric.buildActivity(ResetPwdActivity::class.java, intent).setup().get()
        return activity to ViewModelProvider(activity)[ResetPwdViewModel::class.java]
    }

    /**
     * Finds the last shown MaterialDialog whose content text matches exactly, or returns null
     * while no such dialog is up.
     */
    private fun notRegistered() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
        .lastOrNull { it.contentView?.text?.toString() == "该手机号码尚未注册" }

    /**
     * Matches by substring of the recorded path, which here also includes the query string (see
     * "method=forgetpws"). It returns the latest match together with its body.
     */
    private fun sent(path: String) = requests.lastOrNull { it.first.path!!.contains(path) }

    @Test
    fun codeThenCheckThenNewPasswordWithTheSession() {
        server.answers["forgetpwf"] = """{"status":"200","message":"sso-77"}"""
        val (_, vm) = open()
        assertTrue(vm.isForgotPwd)
        vm.fetchValidCode()
        idleUntil { sent("/sso/smssend.do") != null }
        // If the SMS request was never recorded, the expected value is compared against the list
        // of recorded paths, so the failure message shows what was sent.
        assertEquals("name=13800138000", sent("/sso/smssend.do")?.second ?: requests.map { it.first.path }.toString())

        vm.setValidCode("8812")
        vm.checkCode()
        idleUntil { vm.eventNextStep.value != null }
        // The code check sends the number with the typed code as "dpassword".
        assertEquals("name=13800138000&dpassword=8812", sent("forgetpwf")!!.second)

        vm.password = "abc123"
        vm.password2 = "abc123"
        vm.resetPassword()
        idleUntil { vm.eventResetSuccess.value != null }
        val (reset, body) = sent("method=forgetpws")!!
        // The "message" of the check answer, "sso-77", comes back as the SSOID cookie on the reset
        // request.
        assertEquals("SSOID=sso-77", reset.getHeader("cookie"))
        assertEquals("name=13800138000&password=abc123&repassword=abc123", body)
    }

    @Test
    fun passwordsMustBeSixCharactersAndMatch() {
        val (_, vm) = open()
        // Three rejected pairs: an empty first password, two matching five-character passwords,
        // and two six-character passwords that differ.
        for ((p1, p2) in listOf("" to "abc123", "abc12" to "abc12", "abc123" to "abc124")) {
            vm.password = p1
            vm.password2 = p2
            vm.resetPassword()
        }
        // A full 5 s wait gives any request that was wrongly started time to reach the server
        // before the assertion.
        idleUntil { false }
        assertNull(sent("forgetpws"))
    }

    @Test
    fun serverAskingForPictureCodeBlocksResendUntilOneIsTyped() {
        // Status 10010 is the answer that makes the view model ask for a picture code.
        server.answers["/sso/smssend.do"] = """{"status":"10010","message":"need pic"}"""
        val (_, vm) = open()
        vm.fetchValidCode()
        idleUntil { vm.inputPicCode.value == true }
        // The countdown does not start when the send asks for a picture code.
        assertEquals(0, vm.countDownSeconds.value)
        vm.fetchValidCode()
        idleUntil { false }
        // Only the first request reached the server, so a fetch while the picture code is still
        // empty sends nothing.
        assertEquals(1, requests.count { it.first.path!!.contains("smssend") })

        server.answers["/sso/smssend.do"] = """{"status":"200"}"""
        vm.setPicCode("x7k2")
        vm.fetchValidCode()
        idleUntil { requests.count { it.first.path!!.contains("smssend") } == 2 }
        // Once a picture code is set, it is sent as "validcode" after the number.
        assertEquals("name=13800138000&validcode=x7k2", sent("smssend")!!.second)
    }

    @Test
    fun unknownNumberOffersRegistrationAndReturnsTheNumber() {
        // Status 10001 on the code check leads to the not-registered dialog.
        server.answers["forgetpwf"] = """{"status":"10001","message":"no account"}"""
        val (activity, vm) = open()
        vm.setValidCode("8812")
        vm.checkCode()
        idleUntil { notRegistered() != null }
        notRegistered()!!.getActionButton(DialogAction.POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Accepting the dialog closes the page with RESULT_CODE_NOT_ACCOUNT and hands the trimmed
        // number back in the "mobile" extra.
        assertEquals(ResetPwdActivity.RESULT_CODE_NOT_ACCOUNT, shadowOf(activity).resultCode)
        assertEquals("13800138000", shadowOf(activity).resultIntent.getStringExtra("mobile"))
    }
}
