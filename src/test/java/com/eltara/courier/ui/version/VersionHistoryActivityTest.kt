package com.eltara.courier.ui.version

import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.pojo.login.LoginData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → update record: the versions are listed and the chosen one's notes open in the page. */
@RunWith(RobolectricTestRunner::class)
class VersionHistoryActivityTest {
    private lateinit var server: MockWebServer

    @Before
    fun startServer() {
        server = serverOn18089()
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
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

    @Test
    fun versionsAreListedAndTheTappedOnesNotesLoad() {
        server.enqueue(MockResponse().setBody("""{"status":"200","data":[
            {"versionName":"6.2.0","versionUrl":"https://notes.example.invalid/620"},
            {"versionName":"6.1.0","versionUrl":"https://notes.example.invalid/610"}]}"""))
        val activity = Robolectric.buildActivity(VersionHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_version_list)
        val web = activity.findViewById<WebView>(R.id.web_view)
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals("/app/getVersionHistory", server.takeRequest().path)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("https://notes.example.invalid/620", shadowOf(web).lastLoadedUrl)

        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://notes.example.invalid/610", shadowOf(web).lastLoadedUrl)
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
