package com.eltara.aop.statistics.util

import android.os.Looper
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.SettingActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import org.json.JSONObject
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

/** Page visits are reported to /data-report/data/report, and only once the privacy protocol is agreed. */
@RunWith(RobolectricTestRunner::class)
class PageTrackingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val server = CourierServer()
    private val reports get() = server.sent("/data-report/data/report").map { it.body.clone().readUtf8() }

    @Before
    fun setUp() {
        server.answers["/data-report/data/report"] = """{"status":"200"}"""
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","userId":"55"}""")
    }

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

    @Test
    fun eachPageVisitIsReportedAsAPageEnter() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        UserBehaviorRecorder.getInstance().pushPage("ShareListPage", true)
        UserBehaviorRecorder.getInstance().pushPage("ShareDetailPage", true)
        assertTrue(idleUntil { reports.size == 2 })
        reports.forEach {
            assertEquals("page_enter", JSONObject(JSONObject(it).getString("data")).optString("event_type"))
        }
    }
}
