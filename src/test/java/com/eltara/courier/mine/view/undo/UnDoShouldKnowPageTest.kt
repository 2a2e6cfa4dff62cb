package com.eltara.courier.mine.view.undo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.mine.view.setting.UnDoSucPage
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage
import com.eltara.courier.pojo.login.LoginData
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private lateinit var server: MockWebServer
    /** path + body of every request */
    private lateinit var requests: CopyOnWriteArrayList<String>
    private lateinit var answers: MutableMap<String, String>

    @Before
    fun startServer() {
        server = serverOn18089()
        requests = CopyOnWriteArrayList()
        answers = java.util.concurrent.ConcurrentHashMap()
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13812345678"}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val seen = request.path + " " + request.body.readUtf8()
                requests += seen
                return MockResponse().setBody(answers.entries.firstOrNull { seen.contains(it.key) }?.value ?: """{"status":"200"}""")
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

    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun confirm(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { it.findViewById<View>(R.id.dialog_yes_or_not_text_right) }

    @Test
    fun acceptedNoticeAndSmsCodeLeadToDeletion() {
        val notice = Robolectric.buildActivity(UnDoShouldKnowPage::class.java).setup().get()
        assertEquals("您将要注销138****5678的账号", notice.findViewById<TextView>(R.id.page_undo_should_know_tell_phone).text.toString())
        val next = notice.findViewById<View>(R.id.page_undo_should_know_next)
        next.performClick()
        idleUntil { requests.any { it.contains("cancelssocheck") } }
        assertTrue("not agreed: no check", requests.none { it.contains("cancelssocheck") })

        notice.findViewById<View>(R.id.page_undo_should_know_if_know).performClick()
        next.performClick()
        var toCode: Intent? = null
        idleUntil { toCode = started().firstOrNull { it.component?.className == ValidCodeAndUnDoPage::class.java.name }; toCode != null }
        assertTrue(toCode!!.getBooleanExtra(ValidCodeAndUnDoPage.IS_UNDO, false))

        answers["method=getcode"] = """{"status":"200","message":"sess-9"}"""
        answers["getcourierinfo"] = """{"status":"200","data":[{"auth":false}]}"""
        val page = Robolectric.buildActivity(ValidCodeAndUnDoPage::class.java, toCode).setup().get()
        page.findViewById<View>(R.id.page_valid_code_and_undo_get_valid_code).performClick()
        idleUntil { requests.any { it.contains("method=getcode") } }
        assertTrue(requests.first { it.contains("method=getcode") }.let { it.contains("codetype=CANCELSSO") && it.contains("mobile=13812345678") })

        page.findViewById<EditText>(R.id.page_valid_code_and_undo_valid_code).setText("5566")
        page.findViewById<View>(R.id.page_valid_code_and_undo_button_bottom).performClick()
        idleUntil { confirm() != null }
        assertTrue(requests.first { it.contains("method=valicode") }.contains("code=5566"))
        confirm()!!.performClick()
        var done: Intent? = null
        idleUntil { done = started().firstOrNull { it.component?.className == UnDoSucPage::class.java.name }; done != null }
        assertTrue(requests.any { it.contains("method=cancelsso") && !it.contains("cancelssocheck") })
        assertTrue(done != null)
    }

    @Test
    fun accountThatCannotBeDeletedShowsTheReasons() {
        answers["cancelssocheck"] = """{"status":"503","data":["有未完成订单","有未提现余额"]}"""
        val notice = Robolectric.buildActivity(UnDoShouldKnowPage::class.java).setup().get()
        notice.findViewById<View>(R.id.page_undo_should_know_if_know).performClick()
        notice.findViewById<View>(R.id.page_undo_should_know_next).performClick()
        var sorry: Intent? = null
        idleUntil { sorry = started().firstOrNull { it.component?.className == NotReceiveUnDoConditionSorryPage::class.java.name }; sorry != null }
        assertEquals("app", sorry!!.getStringExtra("type"))
        assertEquals("有未完成订单,有未提现余额", sorry!!.getStringExtra("reason"))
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
