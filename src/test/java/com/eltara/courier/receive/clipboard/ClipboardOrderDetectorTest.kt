/*
 * Checks ClipboardOrderDetector.recognizeIfNew against a CourierServer that answers the infosplit
 * recognition call with four candidates, and uses the server's request count to show which calls
 * reached the network. The same text is offered a second time, and then new text is offered with
 * detection switched off.
 */
package com.eltara.courier.receive.clipboard

import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Placing an order from the clipboard: new copied text is sent for recognition once; only results
 * with a province and city and a phone or name are offered; the switch turns it off.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardOrderDetectorTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun loggedIn() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Of the four results, the first has a name, a mobile, a province and a city. The second
        // has only the two-digit mobile "12". The third has no mobile and an empty city. The
        // fourth has a full mobile but no name. The filter keeps the first and the fourth.
        server.answers["infosplit"] = """{"status":"200","data":[
            {"name":"刘一","mobile":["13800000000"],"xzq":{"province":"广东省","city":"深圳市"}},
            {"name":"","mobile":["12"],"xzq":{"province":"广东省","city":"深圳市"}},
            {"name":"陈二","mobile":[],"xzq":{"province":"广东省","city":""}},
            {"name":"","mobile":["13900000000"],"xzq":{"province":"浙江省","city":"杭州市"}}]}"""
    }

    @Test
    fun newTextIsRecognizedOnceAndOnlyUsableResultsKept() = runBlocking {
        val text = "刘一 13800000000 广东省深圳市南山区"
        val found = ClipboardOrderDetector.recognizeIfNew(text)
        assertEquals(listOf("刘一", ""), found.map { it.name })
        // The recognition call is form-encoded as content=<text>, and clone() reads a copy so the
        // recorded body stays readable.
        assertEquals(text, URLDecoder.decode(server.request("infosplit").body.clone().readUtf8().removePrefix("content="), "UTF-8"))

        // The second call passes the same text, so it is not new and returns nothing.
        assertTrue(ClipboardOrderDetector.recognizeIfNew(text).isEmpty())
        ClipboardOrderDetector.isDetectEnabled = false
        assertTrue(ClipboardOrderDetector.recognizeIfNew("王五 13700000000 北京市北京市").isEmpty())
        // There is exactly one request in all, because neither the repeated text nor the call made
        // while detection was off reached the server.
        assertEquals(1, server.requests.size)
    }
}
