/*
 * Test rule that, before each test, binds a MockWebServer to the port of the courier.server
 * property and answers the app's calls from maps the test fills; after the test it shuts the
 * server down. A call is keyed by its method= value, taken from the query or the form body, or
 * else by its encoded path. Tests wait for recorded requests with request(), and for app state
 * with awaitValue and await. Both idle the Robolectric main looper while they poll.
 */
package com.eltara.courier.home

import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The courier server on courier.server (127.0.0.1:18089 unless the run sets another port): answers each call by its `method=` value
 * or its path with the JSON set in [answers] (or the whole response set in [responses]); any other
 * call gets status 404. Keeps every request.
 */
class CourierServer : ExternalResource() {
    /**
     * Concurrent maps and list are used because the dispatcher runs on the server's threads while
     * the test thread writes answers and reads requests.
     */
    val answers = ConcurrentHashMap<String, String>()
    /** Whole responses (another HTTP status, content type or a non-JSON body), looked up before [answers]. */
    val responses = ConcurrentHashMap<String, MockResponse>()
    /** Answers that depend on the request (e.g. on a query parameter), by `method=` value or path, looked up before [answers]. */
    val answerers = ConcurrentHashMap<String, (RecordedRequest) -> String>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private var server = MockWebServer()
    /**
     * Only the port of the URI is used; a URI without a port yields -1.
     */
    private val port = java.net.URI(System.getProperty("courier.server") ?: "http://127.0.0.1:18089").port

    override fun before() {
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                (responses[methodOf(request)] ?: responses[request.requestUrl!!.encodedPath])?.let { return it }
                val body = (answerers[methodOf(request)] ?: answerers[request.requestUrl!!.encodedPath])?.invoke(request)
                    ?: answers[methodOf(request)] ?: answers[request.requestUrl!!.encodedPath]
                    ?: """{"status":"404","message":"no such call"}"""
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        // The port may still be held by a server of another test run on this machine: wait for it.
        for (attempt in 1..300) {
            // Each attempt builds a new MockWebServer with the same dispatcher.
            server = MockWebServer().apply { this.dispatcher = dispatcher }
            try {
                server.start(port)
                return
            } catch (e: java.net.BindException) {
                Thread.sleep(200)
            }
        }
        server.start(port)
    }

    override fun after() = server.shutdown()

    /** The first request for a `method=` value or a path, once it has come (idling the main looper meanwhile). */
    fun request(key: String): RecordedRequest = awaitValue("request $key") { sent(key).firstOrNull() }

    /** The requests so far for a `method=` value or a path, in the order they came. */
    fun sent(key: String): List<RecordedRequest> =
        requests.filter { methodOf(it) == key || it.requestUrl!!.encodedPath == key }

    /** The `method=` value of the query or, failing that, of a form body. */
    private fun methodOf(request: RecordedRequest): String =
        request.requestUrl!!.queryParameter("method")
            ?: Regex("(?:^|&)method=([^&]*)").find(request.body.clone().readUtf8())?.groupValues?.get(1) ?: ""
}

/** Idles the main looper until [value] gives non-null (up to 5 s). */
fun <T> awaitValue(what: String, value: () -> T?): T {
    // Each of the 250 rounds idles, checks, then sleeps 20 ms, giving at least 5 s of sleeping
    // before it gives up.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    // The latest toast text is added to the message to help tell why the wait failed.
    throw AssertionError("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
}

/**
 * Maps true to a non-null value for awaitValue; false keeps it waiting.
 */
fun await(what: String, condition: () -> Boolean) {
    awaitValue(what) { if (condition()) true else null }
}
