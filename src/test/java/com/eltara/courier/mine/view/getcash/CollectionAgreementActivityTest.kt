/*
 * Tests the collection agreement screen opened for the WEIXIN platform, with the login position
 * chosen per test. For a manager, the auth flag from getcourierinfo decides where confirming
 * leads. A checked ID opens the platform's web page and finishes the screen, while an unchecked ID
 * opens the ID and face check guide and leaves the screen open. A non-manager sees the empty
 * layout, and confirming only finishes the screen, with no request sent.
 */
package com.eltara.courier.mine.view.getcash

import android.os.Looper
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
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

/** Opening online payment collection: a manager with a checked ID goes on to the opening page; without one, to the ID check. */
@RunWith(RobolectricTestRunner::class)
class CollectionAgreementActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
    }

    /**
     * Parses a fresh login before each build, so a second call in one test switches the position
     * that the next screen sees.
     */
    private fun open(position: String): CollectionAgreementActivity {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"$position",
            "mktInfo":{"type":"PERSONAL"}}""")
        val intent = CollectionAgreementActivity.newIntent(RuntimeEnvironment.getApplication(), "WEIXIN")
        return Robolectric.buildActivity(CollectionAgreementActivity::class.java, intent).setup().get()
    }

    /**
     * Polls the application's queue of started intents. Each read removes the intent it returns,
     * so every call yields the next start.
     */
    private fun nextStarted() = awaitValue("a started page") {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun managerWithCheckedIdOpensTheOpeningPageForThePlatform() {
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"auth":true}]}"""
        val page = open("MANAGER")
        page.findViewById<View>(R.id.agreement_bt_confirm).performClick()

        val web = nextStarted()
        assertTrue(web.component!!.className.endsWith("TitleAndUrlWebView"))
        // The URL must end with the platform that was passed to newIntent.
        assertTrue(web.getStringExtra("url")!!.endsWith("openPlatform=WEIXIN"))
        // A manager with a checked ID leaves the agreement screen once the web page is started.
        assertTrue(page.isFinishing)
    }

    @Test
    fun managerWithoutIdCheckIsSentToItAndStaffOnlyGoBack() {
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"auth":false}]}"""
        val manager = open("MANAGER")
        manager.findViewById<View>(R.id.agreement_bt_confirm).performClick()
        assertEquals(IdAndFaceCheckGuide::class.java.name, nextStarted().component!!.className)
        // Without an ID check, the screen stays open behind the guide.
        assertFalse(manager.isFinishing)

        val worker = open("WORKER")
        // Drops every request recorded so far, including those from building the worker's screen,
        // so only what the confirm tap sends is counted.
        server.requests.clear()
        assertEquals(View.VISIBLE, worker.findViewById<View>(R.id.agreement_ll_empty).visibility)
        worker.findViewById<View>(R.id.agreement_bt_confirm).performClick()
        // Runs the main looper's pending work, so a finish posted by the click takes effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(worker.isFinishing)
        assertTrue(server.requests.isEmpty())
    }
}
