package com.eltara.courier.base.sse.connection

import com.eltara.courier.base.sse.model.SseEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The AI assistant's answers arrive as a server-sent event stream; this parser cuts it into events. */
class SseParserTest {

    private fun parse(text: String): List<SseEvent> {
        val events = mutableListOf<SseEvent>()
        SseParser().parse(text.byteInputStream()) { events += it }
        return events
    }

    @Test
    fun dataLinesJoinUntilBlankLineAndIdCarriesOver() {
        val events = parse("id: 7\nevent: message\ndata: first\ndata:  second\n\ndata: next\n\n")
        assertEquals(2, events.size)
        assertEquals("first\n second", events[0].data)
        assertEquals("message", events[0].event)
        assertEquals("7", events[1].id)
        assertNull(events[1].event)
    }

    @Test
    fun commentsAndRetryAreKeptAndBlankLinesAloneEmitNothing() {
        val events = parse("\n\n: keep-alive\n\nretry: 3000\ndata: x\n\nretry: soon\ndata: y\n\n")
        assertEquals(3, events.size)
        assertEquals("keep-alive", events[0].comment)
        assertEquals(3000L, events[1].retry)
        assertNull(events[2].retry)
    }
}
