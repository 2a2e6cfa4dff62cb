package com.eltara.courier.base.sse.connection

import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseState
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event stream that the server turns down, or ends, is opened again after the reconnect interval. */
@RunWith(RobolectricTestRunner::class)
class SseConnectionTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun aRejectedStreamIsReconnectedAndItsEventsArrive() {
        // The first answer is JSON, which the stream's handshake rejects; the next one is the stream.
        server.answerers["/sse/events"] = {
            server.responses["/sse/events"] =
                MockResponse().setHeader("Content-Type", "text/event-stream").setBody("data: hello\n\n")
            """{"status":"500"}"""
        }
        val events = CopyOnWriteArrayList<String>()
        val url = (System.getProperty("courier.server") ?: "http://127.0.0.1:18089") + "/sse/events"
        val connection = SseConnection(
            SseConfig(url, maxReconnectAttempts = 1, reconnectInterval = 50),
            onEvent = { events += it.data },
            onStateChange = {}
        )
        connection.connect()
        await("the event after reconnecting") { events.isNotEmpty() }
        connection.close()
        assertEquals(listOf("hello"), events)
    }

    @Test
    fun aStreamTheServerEndsIsOpenedAgain() {
        server.responses["/sse/events"] =
            MockResponse().setHeader("Content-Type", "text/event-stream").setBody("data: hello\n\n")
        val events = CopyOnWriteArrayList<String>()
        val states = CopyOnWriteArrayList<SseState>()
        val url = (System.getProperty("courier.server") ?: "http://127.0.0.1:18089") + "/sse/events"
        val connection = SseConnection(
            SseConfig(url, reconnectInterval = 50),
            onEvent = { events += it.data },
            onStateChange = { states += it.state }
        )
        connection.connect()
        await("the event of the reopened stream") { events.size >= 2 }
        connection.close()
        assertTrue(SseState.RECONNECTING in states)
    }
}
