package com.eltara.ai.api

import com.google.gson.Gson
import com.eltara.ai.model.AiSseRequest
import com.eltara.ai.model.AiSseResponse
import com.eltara.ai.model.SseStreamResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.manager.HttpConnectCache
import com.eltara.courier.base.sse.client.SseFlowClient
import com.eltara.courier.base.sse.exception.SseParseException
import com.eltara.courier.base.sse.exception.SseTimeoutException
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.pojo.login.LoginData
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * AI 流式对话 SSE 服务
 *
 * 负责通过 SSE (Server-Sent Events) 进行流式 AI 对话。
 *
 * **功能特点：**
 * - 使用 SseFlowClient 进行 SSE 流式通信（Kotlin Flow + 协程）
 * - 支持流式响应，实时接收 AI 回复
 * - 请求时设置 headers（Content-Type、Accept）
 * - 支持新对话和追问两种场景（通过传递 conversationId）
 * - 支持停止响应功能，立即关闭流
 *
 * **停止响应（五星方案）：**
 * - 通过 `stopCurrentStream()` 方法手动停止
 * - 立即关闭 SSE 连接（`client.close()`），释放底层 HTTP 资源
 * - 使用 `try-finally` 确保超时检测协程被正确取消
 * - 在后台线程（Dispatchers.IO）执行 `collect`，主线程 `client.close()` 可被执行
 *
 * **请求参数说明：**
 * - query: 用户输入的问题
 * - conversationId: 会话 ID，支持两种方式：
 *   - 传入 ""：启动一个全新的对话
 *   - 传入已有 ID：表示追问，与上下文继续相关的讨论
 * - user: 用户标识
 * - response_mode: 响应模式（streaming）
 *
 * **使用方式：**
 * ```kotlin
 * // 新对话
 * AiSseService.sendMessageStream(
 *     query = "什么是快递开发者文档？",
 *     conversationId = "",
 *     onChunk = { accumulatedText -> /* 更新 UI */ }
 * )
 *
 * // 追问（带上下文）
 * AiSseService.sendMessageStream(
 *     query = "如何获取？",
 *     conversationId = "123",
 *     onChunk = { accumulatedText -> /* 更新 UI */ }
 * )
 *
 * // 停止流式问答（五星方案）
 * // 当用户点击停止按钮时调用
 * AiSseService.stopCurrentStream()
 * ```
 *
 * **响应格式：**
 * - message: 消息事件，包含 answer 字段（逐字片段）
 * - message_end: 结束事件
 * - error: 错误事件
 *
 * **注意：**
 * - SSE 直接返回响应数据，不经过 BaseResponse 统一包装
 * - 需要正确处理不同类型的事件（message/message_end/error）
 */
object AiSseService {
    private const val TAG = "AiSseService"
    private const val CHAT_ENDPOINT = "/gpt/v1/chat-messages"

    /**
     * SSE 读取超时，同时用于响应超时检测：
     * 超过该时长未收到新消息即视为 AI 响应超时
     */
    private const val READ_TIMEOUT = 60_000L  // 60秒

    private const val CONNECT_TIMEOUT = 30_000L

    /**
     * 当前正在使用的 SSE 客户端（用于停止功能）
     *
     * 使用 @Volatile 确保多线程可见性
     * 在停止时只需调用 client.close()
     */
    @Volatile
    private var currentClient: SseFlowClient? = null

    private val gson = Gson()

    /**
     * 停止当前的 SSE 流式请求
     *
     * 立即关闭正在使用的 SSE 连接，实现真正的停止效果
     *
     * 使用场景：
     * - 用户在 AI 回复过程中点击停止按钮
     * - 需要立即中断 SSE 数据流
     */
    fun stopCurrentStream() {
        Timber.tag(TAG).w("【五星方案】停止当前 SSE 流式请求")
        currentClient?.close()
        // Clearing it makes a second stop call a no-op.
        currentClient = null
        Timber.tag(TAG).w("【五星方案】SSE 客户端已关闭")
    }

    /**
     * 发送 AI 问答请求（SSE 流式）
     *
     * 使用 SseFlowClient + Kotlin Flow + 协程的方式进行 SSE 流式数据传输
     *
     * 五星方案优化：
     * - 使用 SseFlowClient (Kotlin 协程 + Flow)
     * - 在独立线程中收集数据流，停止时关闭客户端即可结束收集
     *
     * @param query 用户输入的问题
     * @param conversationId 会话 ID
     *   - ""：启动一个全新的对话
     *   - 已有 ID：表示追问，与上下文继续相关的讨论
     * @param debounceMs UI 更新防抖时间（毫秒，默认 111ms）
     * @param onChunk 接收流式片段的回调
     *   参数 accumulatedText 是累积的完整回答内容
     *
     * @return SseStreamResult 包含最终的完整回答和元数据
     * @throws SseTimeoutException 超时异常
     * @throws SseParseException 解析异常
     */
    suspend fun sendMessageStream(
        query: String,
        conversationId: String = "",
        onChunk: (accumulatedText: String) -> Unit,
        debounceMs: Long = 111
    ): SseStreamResult = withContext(Dispatchers.IO) {
        val builder = StringBuilder()
        // The caller's ID is kept unless the server sends a non-empty one, so a new conversation
        // starting from "" picks up the server's ID.
        var resultConversationId = conversationId
        var resultMessageId = ""
        // Starting at 0 means the first non-empty answer always passes the debounce, because
        // currentTime - 0 is far above debounceMs.
        var lastUpdateTime = 0L  // 上次更新 UI 的时间戳

        // 超时检测
        val lastMessageTime = AtomicLong(System.currentTimeMillis())
        // The flag stops the monitor loop even if it has not yet observed cancellation.
        val timeoutJob = AtomicBoolean(false)

        // 构造请求体
        val request = AiSseRequest(
            query = query,
            conversationId = conversationId,
            user = LoginData.getInstance().loginData?.userId?.toString() ?: "unknown",
            "streaming"
        )

        val jsonBody = gson.toJson(request)
        Timber.tag(TAG).w("【五星方案】请求体: $jsonBody")

        // 构建完整的请求 URL
        val requestUrl = HttpConnectCache.serverUrl(ApiService.HTTP_BASE_URL_C).trimEnd('/') + CHAT_ENDPOINT
        Timber.tag(TAG).w("【五星方案】请求 URL: $requestUrl")

        // 构建 SSE 请求
        val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()!!)
        val headers = mapOf(
            "Content-Type" to "application/json",
            "Accept" to "text/event-stream"
        )

        // 创建 SseConfig（统一配置管理）
        val config = SseConfig(
            url = requestUrl,
            method = "POST",
            requestBody = requestBody,
            headers = headers,
            connectTimeout = CONNECT_TIMEOUT,
            readTimeout = READ_TIMEOUT,
            enableReconnect = false  // 不自动重试
        )

        // 创建 SSE 客户端（使用 Kotlin Flow + 协程）
        val client = SseFlowClient(config)

        // 保存当前客户端（用于停止功能）
        currentClient = client

        // 启动超时监控协程
        val timeoutCheckJob = launch {
            while (isActive && !timeoutJob.get()) {
                // The check runs every 10 seconds, so a stall is caught between 60 and 70 seconds
                // after the last message, not at exactly READ_TIMEOUT.
                delay(10_000)  // 每10秒检查一次
                if (!timeoutJob.get()) {
                    val timeSinceLastMsg = System.currentTimeMillis() - lastMessageTime.get()
                    // The comparison is strictly greater, so a gap of exactly 60_000 ms does not
                    // count as a timeout.
                    if (timeSinceLastMsg > READ_TIMEOUT) {
                        // 超时，关闭客户端并抛出异常结束请求
                        client.close()
                        // This coroutine is a child of the withContext scope, so throwing here
                        // cancels the collect and makes sendMessageStream itself fail with
                        // SseTimeoutException. Integer division truncates: 65_432 ms reports 65
                        // seconds.
                        throw SseTimeoutException("AI 响应超时，${timeSinceLastMsg / 1000}秒内未收到新消息")
                    }
                }
            }
        }

        var receivedEndEvent = false  // 标记是否收到结束事件
        try {
            // 收集 SSE Flow（五星方案：
            // 1. 外层 withContext(IO) 已切换到后台线程，可以立即执行 collect
            // 2. collect 会阻塞，但前面已经保存了 client 到 currentClient
            // 3. 主线程可以在任何时候调用 stopCurrentStream() -> client.close()
            client.events().collect { sseEvent ->
                val data = sseEvent.data.trim()

                // 跳过空数据
                if (data.isEmpty()) {
                    // Blank events return before lastMessageTime is updated, so they do not hold
                    // off the timeout.
                    return@collect
                }

                Timber.tag(TAG).w("【五星方案】收到 SSE 数据: $data")

                // 协议解析：自行解析 JSON 数据
                val response = gson.fromJson(data, AiSseResponse::class.java)
                    ?: throw SseParseException("响应数据为空")

                // 更新最后消息时间（用于超时检测）
                lastMessageTime.set(System.currentTimeMillis())

                // 处理错误事件
                if (response.isErrorEvent) {
                    val errorMsg = response.getErrorDetail()
                    timeoutJob.set(true)  // 标记停止监控
                    // The timeout monitor is cancelled before close so it cannot fire a timeout
                    // for a stream that is already ending.
                    timeoutCheckJob.cancel()  // 取消超时监控协程
                    client.close()  // 清理客户端
                    throw SseParseException(errorMsg)
                }

                // 暂存会话 ID 和消息 ID
                if (response.conversationId.isNotEmpty()) {
                    resultConversationId = response.conversationId
                }
                if (response.messageId.isNotEmpty()) {
                    resultMessageId = response.messageId
                }

                // 处理消息事件
                if (response.isMessageEvent) {
                    if (!response.answer.isNullOrEmpty()) {
                        builder.append(response.answer)

                        // 防抖更新：避免频繁刷新界面
                        val currentTime = System.currentTimeMillis()
                        val timeDiff = currentTime - lastUpdateTime
                        // Fragments that arrive inside the debounce window are appended to builder
                        // but not pushed. The full text reaches onChunk later through the end
                        // event or the call after collect.
                        if (timeDiff >= debounceMs) {
                            lastUpdateTime = currentTime
                            // 在主线程中更新 UI
                            withContext(Dispatchers.Main) {
                                // collect waits for this main-thread callback, so a slow onChunk
                                // delays reading the next event.
                                onChunk(builder.toString())
                            }
                        }
                    }
                }

                // 处理结束事件
                if (response.isEndEvent) {
                    receivedEndEvent = true
                    Timber.tag(TAG)
                        .w("【五星方案】收到结束事件，完整内容长度: ${builder.length}")
                    timeoutJob.set(true)  // 标记停止监控
                    timeoutCheckJob.cancel()  // 取消超时监控协程
                    // 在主线程中更新最终结果
                    withContext(Dispatchers.Main) {
                        onChunk(builder.toString())
                    }

                    // ✅ 收到结束事件后立即关闭连接，让 collect 能正常退出
                    // 注意：这里只是标记已收到结束事件，真正的清理在 finally 中进行
                    client.close()
                }
            }
        } finally {
            // finally 块：确保超时监控协程被取消（正常完成或出错都会执行）
            // 注意：即使 client 已关闭，超时监控协程可能还在运行
            timeoutJob.set(true)  // 标记停止监控
            // This runs on normal end, error, timeout or outer cancellation, so the monitor never
            // outlives this call.
            timeoutCheckJob.cancel()
        }

        // 如果 collect 结束后还没有收到结束事件，说明可能有异常
        if (!receivedEndEvent) {
            Timber.tag(TAG).w("警告：collect 结束但未收到 message_end 事件！")
            // 仍然更新最终结果
            withContext(Dispatchers.Main) {
                onChunk(builder.toString())
            }
        }

        // 记录协程状态
        Timber.tag(TAG).w("collect 已结束，准备返回结果，receivedEndEvent=$receivedEndEvent")

        // 返回最终结果
        return@withContext SseStreamResult(
            fullContent = builder.toString(),
            conversationId = resultConversationId,
            messageId = resultMessageId
        )
    }
}
