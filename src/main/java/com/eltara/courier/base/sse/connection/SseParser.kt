/*
 * Turns a UTF-8 text stream of server-sent events into SseEvent objects, reading it line by line
 * and handing each finished event to a callback. Field lines update local accumulators. A blank
 * line packs the accumulated id, event name, joined data, retry and comment into one event, then
 * resets everything except the id. parseMessage wraps a string in a stream, runs the same parse
 * and collects the callbacks into a list.
 */
package com.eltara.courier.base.sse.connection

import com.eltara.courier.base.sse.model.SseEvent
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import timber.log.Timber

/**
 * SSE 流解析器，负责将文本流解析为 [SseEvent] 对象。
 *
 * 支持标准 SSE 格式，包括多行 data 拼接、id、event、retry 字段及注释行。
 */
class SseParser {

    /**
     * 从输入流中读取并解析 SSE 事件。
     *
     * @param inputStream 包含 SSE 格式文本的 [InputStream]。
     * @param onEvent 每解析出一个有效事件时的回调。
     * @throws IOException 当读取流失败时抛出。
     */
    @Throws(IOException::class)
    fun parse(inputStream: InputStream, onEvent: (SseEvent) -> Unit) {
        // useLines closes the reader when iteration ends, and closing it also closes the caller's
        // stream; lines split on \n, \r or \r\n.
        val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
        var currentId: String? = null
        var currentEvent: String? = null
        var currentRetry: Long? = null
        var currentComment: String? = null
        val currentData = StringBuilder()

        try {
            reader.useLines { lines ->
                for (line in lines) {
                    when {
                        // 空行：事件结束
                        line.isEmpty() -> {
                            // A blank line dispatches only if some data text or a comment was
                            // collected. Repeated blank lines, or a block holding only id, event
                            // or retry lines, produce no event, and text after the final blank
                            // line is never dispatched.
                            if (currentData.isNotEmpty() || currentComment != null) {
                                // Example: lines "data: a" and "data:" build "a\n", which trims to
                                // "a".
                                val dataStr = currentData.toString().trimEnd('\n')
                                val event = SseEvent(
                                    id = currentId,
                                    event = currentEvent,
                                    data = dataStr,
                                    retry = currentRetry,
                                    comment = currentComment
                                )
                                onEvent(event)
                                Timber.tag(TAG).d("Parsed SSE event: $event")

                                // 重置状态（id 在事件之间保留）
                                currentEvent = null
                                currentData.clear()
                                currentRetry = null
                                currentComment = null
                            }
                        }
                        // 注释行（以 : 开头）
                        line.startsWith(FIELD_COMMENT) && line.length > PREFIX_COMMENT_LENGTH -> {
                            // Only the latest comment line of a block is kept; a lone ":" fails
                            // the length check and falls through to the unknown-field branch.
                            currentComment = line.substring(PREFIX_COMMENT_LENGTH).trim()
                        }
                        // id 字段
                        line.startsWith(FIELD_ID) -> {
                            currentId = line.substring(PREFIX_ID_LENGTH).trim()
                        }
                        // event 字段
                        line.startsWith(FIELD_EVENT) -> {
                            currentEvent = line.substring(PREFIX_EVENT_LENGTH).trim()
                        }
                        // data 字段
                        line.startsWith(FIELD_DATA) -> {
                            // Exactly one leading space is removed: "data:  x" yields " x" and
                            // "data:x" yields "x".
                            val dataLine = line.substring(PREFIX_DATA_LENGTH)
                            // 去除开头的空格（如果存在）
                            val cleanedDataLine = if (dataLine.startsWith(" ")) {
                                dataLine.substring(1)
                            } else {
                                dataLine
                            }
                            // The separator goes before each line after the first, so lines "a"
                            // and "b" become "a\nb" with no trailing newline.
                            if (currentData.isNotEmpty()) {
                                currentData.append('\n')
                            }
                            currentData.append(cleanedDataLine)
                        }
                        // retry 字段
                        line.startsWith(FIELD_RETRY) -> {
                            try {
                                val retryValue = line.substring(PREFIX_RETRY_LENGTH).trim()
                                // A value that is not a whole number, such as "retry: 3s", sets
                                // currentRetry to null rather than keeping an earlier value.
                                currentRetry = retryValue.toLongOrNull()
                            } catch (e: NumberFormatException) {
                                Timber.tag(TAG).w(e, "Invalid retry value: $line")
                            }
                        }
                        // 其他未知字段（忽略）
                        else -> {
                            // Lines with no recognised prefix are skipped, including field names
                            // without a colon such as "data".
                            Timber.tag(TAG).v("Ignoring unknown SSE field: $line")
                        }
                    }
                }
            }
        } catch (e: IOException) {
            Timber.tag(TAG).e(e, "Error parsing SSE stream")
            // Rethrown after logging so the caller still sees the failure; parseMessage catches
            // it.
            throw e
        }
    }

    /**
     * 便捷方法：解析单个文本消息（可能包含多个事件）。
     *
     * @param message 完整的 SSE 报文文本。
     * @return 解析出的事件列表。
     */
    fun parseMessage(message: String): List<SseEvent> {
        // Events collected before an IOException stay in the list, so a failure returns a partial
        // result instead of throwing.
        val events = mutableListOf<SseEvent>()
        try {
            // Example: "data: a\n\ndata: b\n\n" produces two events with data "a" and "b".
            message.byteInputStream(StandardCharsets.UTF_8).use { inputStream ->
                parse(inputStream) { events.add(it) }
            }
        } catch (e: IOException) {
            Timber.tag(TAG).e(e, "Error parsing SSE message")
        }
        return events
    }

    companion object {
        private const val TAG = "SseParser"

        // 字段长度常量（用于 substring）
        private const val PREFIX_COMMENT_LENGTH = 1
        private const val PREFIX_ID_LENGTH = 3
        private const val PREFIX_EVENT_LENGTH = 6
        private const val PREFIX_DATA_LENGTH = 5
        private const val PREFIX_RETRY_LENGTH = 6

        // 字段前缀
        private const val FIELD_COMMENT = ":"
        private const val FIELD_ID = "id:"
        private const val FIELD_EVENT = "event:"
        private const val FIELD_DATA = "data:"
        private const val FIELD_RETRY = "retry:"
    }
}
