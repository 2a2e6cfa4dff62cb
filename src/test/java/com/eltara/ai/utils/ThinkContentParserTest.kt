/*
 * Feeds ThinkContentParser whole reply strings and checks how each is split into thinking text and
 * body text, and whether thinking counts as completed.
 */
package com.eltara.ai.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The AI assistant splits a streamed reply into its thinking part and the answer shown to the courier. */
class ThinkContentParserTest {

    @Test
    fun replyWithoutThinkingIsAllBody() {
        // Surrounding spaces are trimmed. Text with no think tag counts as completed thinking with
        // no thinking content.
        val r = ThinkContentParser.parse("  Your parcel is at the station. ")
        assertEquals("Your parcel is at the station.", r.bodyContent)
        assertTrue(r.thinkingCompleted)
        assertFalse(r.hasThinkingContent)
    }

    @Test
    fun openThinkingShowsNoBodyYet() {
        // An unclosed think tag puts everything after it into thinkingContent and leaves the body
        // empty.
        val r = ThinkContentParser.parse("<think>looking up the waybill")
        assertEquals("looking up the waybill", r.thinkingContent)
        assertEquals("", r.bodyContent)
        assertFalse(r.thinkingCompleted)
    }

    @Test
    fun answerAfterLastClosedThinkBlock() {
        // Two closed blocks are joined with a blank line between them, and the trimmed text after
        // the last block is the body.
        val r = ThinkContentParser.parse("<think>a</think><think>b</think> Delivered today.")
        assertEquals("a\n\nb", r.thinkingContent)
        assertEquals("Delivered today.", r.bodyContent)
        assertTrue(r.thinkingCompleted)
        // closed thinking with nothing after it yet: the answer has not started
        assertFalse(ThinkContentParser.parse("<think>a</think>").thinkingCompleted)
    }
}
