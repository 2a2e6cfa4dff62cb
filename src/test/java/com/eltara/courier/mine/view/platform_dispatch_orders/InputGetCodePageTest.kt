/*
 * Tests InputGetCodePage, where the courier enters a four-digit pickup code in four boxes. Opening
 * it with expid 501 asks countSameValidCode how many orders share the code, and that answer
 * decides whether the batch box is checked. A press on ensure with an incomplete code only toasts.
 * A complete code is posted to verifyGotcode, or to face2faceVerifyGotcode when the intent says
 * face to face, with batch 0 or 1. The page then finishes with RESULT_OK and the express number
 * and normal flag from the answer. Status 500 keeps it open, while 20014 still finishes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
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
import org.robolectric.shadows.ShadowToast

/** Picking up a platform order with the sender's four-digit code. */
@RunWith(RobolectricTestRunner::class)
class InputGetCodePageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The default count of 1 leaves the batch box unchecked, so the first test sends batch=0.
        server.answers["countSameValidCode"] = """{"status":"200","data":1}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${server.requests.map { it.path }}; " +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    private fun sent(method: String) = server.sent(method)

    /**
     * Waits until the count request is recorded, then idles once more so its answer is handled
     * before the test types.
     */
    private fun open(faceToFace: Boolean = false): Activity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), InputGetCodePage::class.java)
            .putExtra(InputGetCodePage.KEY_EXPID, "501")
            .putExtra(InputGetCodePage.KEY_IS_FACE2FACE, faceToFace)
        val page = Robolectric.buildActivity(InputGetCodePage::class.java, intent).setup().get()
        waitFor("same-code count") { sent("countSameValidCode").isNotEmpty() }
        idle()
        return page
    }

    /**
     * Each box gets one character of the code. For "12" getOrNull gives null at indexes 2 and 3,
     * so the last two boxes are set to "" and the code is incomplete.
     */
    private fun Activity.type(code: String) {
        listOf(R.id.mFirst, R.id.mSecond, R.id.mThird, R.id.mForth).forEachIndexed { i, id ->
            findViewById<EditText>(id).setText(code.getOrNull(i)?.toString() ?: "")
        }
        findViewById<android.view.View>(R.id.mEnsure).performClick()
    }

    /**
     * The verify answer nests its result as a JSON string inside data, so JSONObject.quote escapes
     * it. Both endpoints get the same answer, so either path finds it.
     */
    private fun verifyAnswer(inner: String) {
        server.answers["verifyGotcode"] = """{"status":"200","data":${org.json.JSONObject.quote(inner)}}"""
        server.answers["face2faceVerifyGotcode"] = server.answers["verifyGotcode"]!!
    }

    @Test
    fun rightCodePicksUpTheOrderAndReturnsItsExpressNumber() {
        verifyAnswer("""{"status":"200","kuaidinum":"SF1234567","dispatchFlag":1}""")
        val page = open()
        // The count request carries the expid in its path.
        assertTrue(sent("countSameValidCode").single().path!!.contains("expid=501"))
        page.type("12")
        idle()
        // An incomplete code is refused on the page with a toast and never reaches the server.
        assertEquals("请输入完整的取件码", ShadowToast.getTextOfLatestToast())
        assertTrue(sent("verifyGotcode").isEmpty())

        page.type("1234")
        waitFor("page closed") { page.isFinishing }
        // clone() reads a copy of the okio buffer, so the recorded body stays readable.
        val body = sent("verifyGotcode").single().body.clone().readUtf8()
        assertTrue(body, body.contains("expid=501") && body.contains("gotcode=1234") && body.contains("batch=0"))
        val result = shadowOf(page)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // dispatchFlag 1 in this answer gives KEY_IS_NORMAL false, while dispatchFlag 0 in the
        // next test gives true.
        assertEquals("SF1234567", result.resultIntent.getStringExtra(InputGetCodePage.KEY_EXPRESS_NUMBER))
        // flag bit 0 marks a night order
        assertFalse(result.resultIntent.getBooleanExtra(InputGetCodePage.KEY_IS_NORMAL, true))
    }

    @Test
    fun codeSharedByOtherOrdersPicksThemUpTogetherFaceToFace() {
        // Three orders share the code, which is what makes the page check the batch box.
        server.answers["countSameValidCode"] = """{"status":"200","data":3}"""
        verifyAnswer("""{"status":"200","kuaidinum":"","dispatchFlag":0}""")
        val page = open(faceToFace = true)
        val batch = page.findViewById<CheckBox>(R.id.cb_batch)
        // the box is checked once the count is answered, not when it is asked
        waitFor("the same-code orders checked") { batch.isChecked }
        page.type("9876")
        waitFor("page closed") { page.isFinishing }
        // A face-to-face pickup goes only to its own endpoint and never to verifyGotcode.
        assertTrue(sent("verifyGotcode").isEmpty())
        val body = sent("face2faceVerifyGotcode").single().body.clone().readUtf8()
        // A checked batch box is sent as batch=1.
        assertTrue(body, body.contains("gotcode=9876") && body.contains("batch=1"))
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra(InputGetCodePage.KEY_IS_NORMAL, false))
    }

    @Test
    fun wrongCodeKeepsThePageOpenWithTheServerMessage_butCode20014StillPicksUp() {
        verifyAnswer("""{"status":"500","message":"取件码错误"}""")
        val page = open()
        page.type("0000")
        // On a refusal the server's message is shown as a toast, and the page keeps its code for
        // another try.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "取件码错误" }
        assertFalse(page.isFinishing)

        // 20014: the order is taken although the express number is not yet known
        verifyAnswer("""{"status":"20014","message":"等待运单号","dispatchFlag":0}""")
        // The same page is used again. Pressing ensure again posts the code once more and gets the
        // 20014 answer.
        page.type("0000")
        waitFor("page closed") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The 20014 answer has no kuaidinum, so an empty express number is returned.
        assertEquals("", shadowOf(page).resultIntent.getStringExtra(InputGetCodePage.KEY_EXPRESS_NUMBER))
    }
}
