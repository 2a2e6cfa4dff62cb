/*
 * Drives the package search screen against a scripted courier server. Digits typed into the search
 * box start a findlist query only once four are present and the input has paused. The single hit
 * is selected at once, and completing it posts an optend request. setUp registers a logged-in
 * courier and both server answers before the activity is built. The helpers poll the main looper
 * because the answers are handled there only after they arrive.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/** Searching stored parcels by the last digits of a number, and handing out the one found. */
@RunWith(RobolectricTestRunner::class)
class PackageSearchActivityTest {
    @get:Rule
    val server = CourierServer()
    /**
     * Rebuilt on each read from everything the server has recorded. Each body is cloned before it
     * is read, so it stays readable for later lookups. The whole form is URL-decoded, so the text
     * still starts with "reqparams=", as the check on optend expects.
     */
    private val requests get() = server.requests.map { it.path.orEmpty() to URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["findlist"] =
            """{"status":"200","total":1,"data":[{"id":501,"kuaidiNum":"YT1234565678","phone":"13800005678","kuaidiCom":"yuantong"}]}"""
        server.answers["optend"] = """{"status":"200","total":1,"failCount":0,"succCount":1}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to five seconds and runs pending main-thread work every 20 ms. It returns
     * quietly on timeout, so the assertion that follows is what reports a failure.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
    }

    @Test
    fun typedDigitsSearchAfterAPauseAndTheSingleHitIsHandedOut() {
        val activity = Robolectric.buildActivity(PackageSearchActivity::class.java,
            PackageSearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)
        search.setText("567")
        // Moves the paused main looper's clock on by 1.6 s, so that work delayed after typing gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // fewer than 4 digits start no search by themselves
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.fragment_result))

        search.setText("5678")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val result = activity.supportFragmentManager.findFragmentById(R.id.fragment_result) as PackageSearchFragment
        // Looked up anew on each call, so every read goes to the input fragment's current view;
        // first() throws if that fragment is not there.
        val input = { result.childFragmentManager.fragments.filterIsInstance<PackageSearchInputFragment>().first().requireView() }
        waitFor { input().findViewById<TextView>(R.id.tv_count).text.toString() == "(1/1)" }
        // The query carries the typed digits as keyword and asks only for parcels in INPUT status.
        // The body is passed as the message, so a failure shows what was sent.
        val find = requests.first { it.first.contains("method=findlist") }.second
        assertTrue(find, find.contains("\"keyword\":\"5678\"") && find.contains("\"status\":\"INPUT\""))
        // the only match is selected at once
        assertEquals("(1/1)", input().findViewById<TextView>(R.id.tv_count).text.toString())

        input().findViewById<View>(R.id.btn_complete).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "出库成功" }
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast())
        val output = requests.first { it.first.contains("method=optend") }.second
        // The order id 501 comes from the findlist answer, and it goes out with the operation name
        // RECEIVE.
        assertEquals("reqparams={\"orderList\":[501],\"operateName\":\"RECEIVE\"}", output)
    }
}
