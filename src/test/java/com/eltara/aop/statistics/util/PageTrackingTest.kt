package com.eltara.aop.statistics.util

import android.os.Looper
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.SettingActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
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

/** Job 99: page visits are reported to /data-report/data/report, and only once the privacy protocol is agreed. */
@RunWith(RobolectricTestRunner::class)
class PageTrackingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var server = MockWebServer()

    /** Starts the mock server on the app's server port, waiting while another run holds it. */
    private fun startServer(setup: MockWebServer.() -> Unit = {}) {
        repeat(240) {
            val s = MockWebServer().apply(setup)
            try { s.start(18089); server = s; return } catch (e: java.net.BindException) { Thread.sleep(500) }
        }
        error("port 18089 stays busy")
    }
    private val reports = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        val d = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/data-report/data/report") {
                    reports += request.body.readUtf8()
                    MockResponse().setBody("""{"status":"200"}""")
                } else MockResponse().setResponseCode(404)
        }
        startServer { dispatcher = d }
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","userId":"55"}""")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun idleUntil(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return cond()
    }

    @Test
    fun pageVisitIsReportedOnlyAfterThePrivacyAgreement() {
        // before the agreement a page change is recorded but not sent
        UserBehaviorRecorder.getInstance().pushPage("LauncherActivity", true)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reports.isEmpty())

        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertTrue(idleUntil { reports.isNotEmpty() })
        val report = JSONObject(reports.first())
        assertEquals("55", report.getString("u"))
        assertEquals("AOPEventTrace", report.getString("et"))
        val page = JSONObject(report.getString("data"))
        assertEquals("LauncherActivity", page.getString("from_page"))
        assertEquals("SettingActivity", page.getString("to_page"))
    }
}
