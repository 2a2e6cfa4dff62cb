/*
 * Posts the chat history as JSON and turns the server-sent events into a flow of text chunks.
 * sendMessageAndReceiveStream builds the request through buildPostRequest and opens an
 * SseConnection. Each event passes through parseEventToChunk, and chunks are emitted until the
 * done marker, a failure or cancellation ends the flow. currentConnection is shared between the
 * flow's cleanup and cancel(), so either one can close the active connection. Starting a new
 * stream replaces that reference.
 */
package com.eltara.courier.base.sse.chat.core

import com.eltara.courier.base.sse.chat.model.SseChatMessage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.eltara.courier.base.sse.chat.optimization.SseChatNetworkOptimizer
import com.eltara.courier.base.sse.connection.SseConnection
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * SSE 聊天客户端核心类
 * 封装 SSE 连接、错误处理、状态管理
 */
class SseChatClient(
    private val config: SseChatConfig,
    private val okHttpClient: OkHttpClient? = null
) {
    companion object {
        private const val TAG = "SseChatClient"
        private const val SSE_DATA_PREFIX = "data: "
        private const val SSE_DONE_MARKER = "[DONE]"
    }

    // 内部状态管理
    @Volatile
    private var currentConnection: SseConnection? = null

    // HTTP 客户端（延迟初始化）
    private val httpClient: OkHttpClient by lazy {
        // Built lazily on first use, and only when no client was passed in the constructor.
        okHttpClient ?: SseChatNetworkOptimizer.createOptimizedClient(config)
    }

    /**
     * 发送消息并接收流式响应
     * 最简接口：传入消息列表，返回响应内容流
     *
     * @param messages 当前会话的所有消息（用户消息 + AI历史回复）
     * @return Flow<String> 流式响应内容（每次emit一段新内容）
     */
    suspend fun sendMessageAndReceiveStream(messages: List<SseChatMessage>): Flow<String> =
        callbackFlow {
            timber.log.Timber.tag(TAG).d("开始发送消息，历史消息数: ${messages.size}")

            try {
                // 构建 POST 请求
                val request = buildPostRequest(messages)

                // 创建 SSE 连接
                val sseConfig = SseConfig(
                    url = config.fullUrl,
                    headers = config.allHeaders,
                    connectTimeout = config.connectTimeout,
                    readTimeout = config.readTimeout,
                    enableReconnect = false
                )

                val connection = SseConnection(
                    config = sseConfig,
                    okHttpClient = httpClient,
                    onEvent = { event ->
                        val chunk = parseEventToChunk(event)
                        when {
                            // Each event falls into one of three cases. Null is skipped. The done
                            // marker ends the flow normally. Anything else goes to trySend, which
                            // does not suspend, so a chunk is dropped if the channel buffer is
                            // full when the collector falls behind.
                            chunk == null -> Unit // 空数据，忽略
                            chunk == SSE_DONE_MARKER -> {
                                // 流结束标记
                                timber.log.Timber.tag(TAG).d("接收完毕")
                                // close() with no cause completes collection normally, which lets
                                // awaitClose run its cleanup.
                                close()
                            }

                            else -> {
                                // 发送增量内容
                                trySend(chunk)
                            }
                        }
                    },
                    onStateChange = { state ->
                        timber.log.Timber.tag(TAG).d("状态变化: ${state.state}")
                        when (state.state) {
                            // Only a FAILED state that carries an error closes the flow, and that
                            // error reaches the collector. Other states are only logged.
                            com.eltara.courier.base.sse.model.SseState.FAILED -> {
                                state.error?.let { error ->
                                    close(error)
                                }
                            }

                            else -> Unit
                        }
                    }
                )

                // Stored before connecting, so cancel() and awaitClose can reach the connection
                // while setup is still running.
                currentConnection = connection

                // 执行请求并建立连接
                suspendCancellableCoroutine<Unit> { continuation ->
                    try {
                        // 该 call 仅用于取消时中断请求
                        val call = httpClient.newCall(request)

                        // Coroutine cancellation aborts the OkHttp call and closes the SSE
                        // connection.
                        continuation.invokeOnCancellation {
                            timber.log.Timber.tag(TAG).d("协程被取消，关闭连接")
                            call.cancel()
                            connection.close()
                        }

                        // The continuation resumes right after connect() returns. Chunks then
                        // arrive through the onEvent callback, not through this suspension.
                        connection.connect()
                        continuation.resume(Unit)

                    } catch (e: Exception) {
                        timber.log.Timber.tag(TAG).e(e, "连接失败")
                        // The exception is rethrown out of suspendCancellableCoroutine, and the
                        // outer catch then closes the flow with it.
                        continuation.resumeWithException(e)
                    }
                }

            } catch (e: Exception) {
                timber.log.Timber.tag(TAG).e(e, "发送消息失败")
                close(e)
            }

            // awaitClose keeps the producer alive until the flow is closed or its collector is
            // cancelled. It then closes and clears the shared connection.
            awaitClose {
                timber.log.Timber.tag(TAG).d("Flow关闭，清理连接")
                currentConnection?.close()
                currentConnection = null
            }
        }

    /**
     * 取消当前响应
     */
    fun cancel() {
        timber.log.Timber.tag(TAG).d("取消当前响应")
        currentConnection?.close()
        currentConnection = null
    }

    /**
     * 构建 POST 请求
     */
    private fun buildPostRequest(messages: List<SseChatMessage>): Request {
        val body = config.buildRequestBody(messages)
        timber.log.Timber.tag(TAG).d("请求体: $body")

        // The body is sent as JSON with a UTF-8 charset.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)

        val builder = Request.Builder()
            .url(config.fullUrl)
            .post(requestBody)

        // 添加所有 headers
        config.allHeaders.forEach { (key, value) ->
            builder.header(key, value)
        }

        return builder.build()
    }

    /**
     * 解析 SSE 事件为文本块
     * 解析 content 字段的增量内容；没有 content 字段时返回原始数据
     */
    private fun parseEventToChunk(event: SseEvent): String? {
        // Blank data yields null, so the event is ignored. The done marker is passed through
        // unchanged so the caller can end the stream.
        val data = event.data.trim()
        if (data.isEmpty()) return null
        if (data == SSE_DONE_MARKER) return SSE_DONE_MARKER

        return try {
            // The key must appear exactly, with no space after the colon. If it does not, the
            // whole data string is returned as the chunk.
            val contentKey = "\"content\":\""
            var start = data.indexOf(contentKey)
            if (start != -1) {
                start += contentKey.length
                // 查找未转义的结束引号
                var end = start
                // A backslash skips the character after it, so escaped quotes do not end the
                // value. For example, {"content":"a\"b"} yields a"b.
                while (end < data.length && data[end] != '"') {
                    if (data[end] == '\\') end++
                    end++
                }
                // If no closing quote is found before the end of data, the chunk is dropped.
                if (end < data.length) {
                    data.substring(start, end)
                        .replace("\\n", "\n")
                        .replace("\\\"", "\"")
                        .replace("\\\\", "\\")
                } else {
                    null
                }
            } else {
                data
            }
        } catch (e: Exception) {
            // Any parsing failure is logged and that event is skipped.
            timber.log.Timber.tag(TAG).w(e, "解析chunk失败: $data")
            null
        }
    }

    /**
     * 默认的 OkHttpClient
     */
    @Deprecated("使用 SseChatNetworkOptimizer.createOptimizedClient()")
    private fun buildDefaultOkHttpClient(): OkHttpClient {
        return SseChatNetworkOptimizer.createOptimizedClient(config)
    }
}
