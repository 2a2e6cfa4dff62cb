/*
 * Walks the account-deletion flow across UnDoShouldKnowPage, ValidCodeAndUnDoPage opened with
 * IS_UNDO, and then UnDoSucPage, or NotReceiveUnDoConditionSorryPage when the server refuses.
 * setUp logs in and answers the check, code verification and deletion calls with success. Answers
 * needed only by the code page are added just before that page is built. The helpers read recorded
 * requests, drive the main looper until a condition holds, drain the activities started from the
 * application, and find the confirm button of a showing dialog. The notice has to be ticked before
 * Next sends the check. After that, the code page sends getcode, then valicode, shows a confirm
 * dialog, and sends cancelsso.
 */
package com.eltara.courier.mine.view.undo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.mine.view.setting.UnDoSucPage
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage
import com.eltara.courier.pojo.login.LoginData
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
import org.robolectric.shadows.ShadowDialog

/** Settings → delete account: accept the notice, pass the server check, verify by SMS, confirm. */
@RunWith(RobolectricTestRunner::class)
class UnDoShouldKnowPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13812345678"}""")
        // Each of the three methods is answered with a bare success status.
        for (method in listOf("cancelssocheck", "valicode", "cancelsso")) server.answers[method] = """{"status":"200"}"""
    }

    /** path + body of each request for [method] */
    private fun seen(method: String) = server.sent(method).map { it.path + " " + it.body.clone().readUtf8() }

    /**
     * Polls check while idling the main looper and sleeping 20 ms, so background replies can post
     * their results; after 5 s it stops without failing, and callers assert afterwards.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs any callbacks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * generateSequence stops at the first null, so this drains the queue and each intent is
     * returned only once; callers therefore search each batch inside the same poll.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    /**
     * getShownDialogs also keeps dialogs already dismissed, so only those still showing are
     * searched for the right button.
     */
    private fun confirm(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { it.findViewById<View>(R.id.dialog_yes_or_not_text_right) }

    @Test
    fun acceptedNoticeAndSmsCodeLeadToDeletion() {
        val notice = Robolectric.buildActivity(UnDoShouldKnowPage::class.java).setup().get()
        // The masked number keeps the first three and last four digits of the login phone.
        assertEquals("您将要注销138****5678的账号", notice.findViewById<TextView>(R.id.page_undo_should_know_tell_phone).text.toString())
        val next = notice.findViewById<View>(R.id.page_undo_should_know_next)
        next.performClick()
        // This wait is expected to run the full five seconds, since without the ticked notice no
        // check may be sent.
        idleUntil { server.sent("cancelssocheck").isNotEmpty() }
        assertTrue("not agreed: no check", server.sent("cancelssocheck").isEmpty())

        notice.findViewById<View>(R.id.page_undo_should_know_if_know).performClick()
        next.performClick()
        var toCode: Intent? = null
        // The lambda assigns toCode itself, because the drained intents cannot be read a second
        // time.
        idleUntil { toCode = started().firstOrNull { it.component?.className == ValidCodeAndUnDoPage::class.java.name }; toCode != null }
        assertTrue(toCode!!.getBooleanExtra(ValidCodeAndUnDoPage.IS_UNDO, false))

        server.answers["getcode"] = """{"status":"200","message":"sess-9"}"""
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"auth":false}]}"""
        val page = Robolectric.buildActivity(ValidCodeAndUnDoPage::class.java, toCode).setup().get()
        page.findViewById<View>(R.id.page_valid_code_and_undo_get_valid_code).performClick()
        idleUntil { server.sent("getcode").isNotEmpty() }
        // The code request must carry the CANCELSSO code type and the login phone as mobile.
        assertTrue(seen("getcode").first().let { it.contains("codetype=CANCELSSO") && it.contains("mobile=13812345678") })

        page.findViewById<EditText>(R.id.page_valid_code_and_undo_valid_code).setText("5566")
        page.findViewById<View>(R.id.page_valid_code_and_undo_button_bottom).performClick()
        // The confirm dialog appears only after valicode has answered, so its presence also shows
        // that the code was verified.
        idleUntil { confirm() != null }
        assertTrue(seen("valicode").first().contains("code=5566"))
        confirm()!!.performClick()
        var done: Intent? = null
        // Pressing confirm must send cancelsso before the success page is started.
        idleUntil { done = started().firstOrNull { it.component?.className == UnDoSucPage::class.java.name }; done != null }
        assertTrue(server.sent("cancelsso").isNotEmpty())
        assertTrue(done != null)
    }

    @Test
    fun accountThatCannotBeDeletedShowsTheReasons() {
        // A non-200 status with a list of reasons sends the flow to the sorry page instead of the
        // code page.
        server.answers["cancelssocheck"] = """{"status":"503","data":["有未完成订单","有未提现余额"]}"""
        val notice = Robolectric.buildActivity(UnDoShouldKnowPage::class.java).setup().get()
        notice.findViewById<View>(R.id.page_undo_should_know_if_know).performClick()
        notice.findViewById<View>(R.id.page_undo_should_know_next).performClick()
        var sorry: Intent? = null
        idleUntil { sorry = started().firstOrNull { it.component?.className == NotReceiveUnDoConditionSorryPage::class.java.name }; sorry != null }
        assertEquals("app", sorry!!.getStringExtra("type"))
        // The reasons are joined with commas in the order the server gave them.
        assertEquals("有未完成订单,有未提现余额", sorry!!.getStringExtra("reason"))
    }
}
