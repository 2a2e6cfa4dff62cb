/*
 * Checks the update-record screen. A canned two-version list is served, and the main looper is
 * pumped until the RecyclerView holds both rows. The WebView's last loaded URL then tells which
 * version's notes are open: the first version loads on its own, and tapping the second row
 * switches the page to its URL.
 */
package com.eltara.courier.ui.version

import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → update record: the versions are listed and the chosen one's notes open in the page. */
@RunWith(RobolectricTestRunner::class)
class VersionHistoryActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Pumps the main looper every 20 ms until check passes or five seconds go by, then idles once
     * more so work posted after the last check also runs. It never fails on timeout, leaving that
     * to the asserts that follow.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun versionsAreListedAndTheTappedOnesNotesLoad() {
        server.answers["/app/getVersionHistory"] = """{"status":"200","data":[
            {"versionName":"6.2.0","versionUrl":"https://notes.example.invalid/620"},
            {"versionName":"6.1.0","versionUrl":"https://notes.example.invalid/610"}]}"""
        val activity = Robolectric.buildActivity(VersionHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_version_list)
        val web = activity.findViewById<WebView>(R.id.web_view)
        idleUntil { list.adapter!!.itemCount == 2 }
        // The version list must be the screen's first request, and it is made without any query of
        // its own.
        assertEquals("/app/getVersionHistory", server.requests.first().path)
        assertEquals(2, list.adapter!!.itemCount)
        // No row has been tapped yet, so this shows that the first listed version's notes open by
        // default.
        assertEquals("https://notes.example.invalid/620", shadowOf(web).lastLoadedUrl)

        // Row 1 is scrolled into place first because findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://notes.example.invalid/610", shadowOf(web).lastLoadedUrl)
    }
}
