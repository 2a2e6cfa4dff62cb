/*
 * Keeps one Server-Sent Events stream open over OkHttp, turns its text into events and reports
 * events and state changes through the two constructor callbacks. connect enqueues a request built
 * from the config and passed through the interceptor chain. onResponse checks the status and
 * Content-Type, then reads the body line by line on the callback thread, folding fields into an
 * SseEvent until a blank line hands it to handleEvent. Failures and streams ended by the server go
 * to handleConnectionError, which either sleeps and calls connect again with a growing delay or
 * reports FAILED. close sets a flag that the loop and callbacks check, cancels the call and frees
 * the response.
 */
package com.eltara.courier.base.sse.connection

import com.eltara.courier.base.sse.exception.SseClosedException
import com.eltara.courier.base.sse.exception.SseConnectionException
import com.eltara.courier.base.sse.exception.SseException
import com.eltara.courier.base.sse.exception.SseNetworkException
import com.eltara.courier.base.sse.exception.SseReconnectFailedException
import com.eltara.courier.base.sse.exception.SseStreamInterruptedException
import com.eltara.courier.base.sse.exception.SseTimeoutException
import com.eltara.courier.base.sse.interceptor.SseInterceptorChain
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseState
import com.eltara.courier.base.sse.model.SseStateEvent

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import timber.log.Timber

class SseConnection(
    private val config: SseConfig,
    private val okHttpClient: OkHttpClient? = null,
    private val onEvent: (SseEvent) -> Unit,
    private val onStateChange: (SseStateEvent) -> Unit
) {
    companion object {
        private const val TAG = "SseConnection"
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_CACHE_CONTROL = "Cache-Control"
        /**
         * Filled from config.lastEventId, which handleEvent updates, so a reconnect asks the
         * server to resume after the last id seen.
         */
        private const val HEADER_LAST_EVENT_ID = "Last-Event-ID"
        private const val MIME_TYPE_SSE = "text/event-stream"
    }

    // ==================== 状态管理 ====================
    private val currentState = AtomicReference(SseState.DISCONNECTED)
    /**
     * Built once from config.interceptors; its beforeConnect, afterResponse, beforeEvent,
     * afterEvent and onError hooks run at each matching stage below.
     */
    private val interceptorChain = SseInterceptorChain(config.interceptors)
    /**
     * Written by connect and cleared by cleanup; the read loop checks it before each line and
     * stops once it is null or cancelled.
     */
    private var currentCall: Call? = null
    private var currentResponse: Response? = null
    /**
     * True from the moment connect passes its guard until a callback fires or enqueue throws. It
     * is cleared before the body is read, so a reconnect can start from inside onResponse.
     */
    private val isConnecting = AtomicBoolean(false)
    /**
     * Once set it is never reset, so after close every connect only reports FAILED with
     * SseClosedException.
     */
    private val isClosed = AtomicBoolean(false)

    // ==================== 重连管理 ====================
    private val reconnectAttempts = AtomicInteger(0)
    /**
     * Starts at config.reconnectInterval, is overwritten by a server retry field, is multiplied
     * after each reconnect sleep and is reset on a successful connection.
     */
    private val currentReconnectInterval = AtomicLong(config.reconnectInterval)

    // ==================== OkHttp 客户端 ====================
    private val httpClient: OkHttpClient by lazy {
        // A client passed in is used as given; otherwise one is built from the config timeouts on
        // first access.
        okHttpClient ?: buildDefaultOkHttpClient()
    }

    // ==================== SSE 文本解析器 ====================
    private val parser = SseParser()

    // ==================== 公共 API ====================

    fun connect() {
        if (isClosed.get()) {
            updateState(SseState.FAILED, "连接已关闭", SseClosedException())
            return
        }

        if (isConnecting.get()) {
            Timber.tag(TAG).w("连接已在进行中，忽略重复调用")
            return
        }

        // The get above only serves the log message; this compareAndSet is what lets just one of
        // two racing callers through.
        if (!isConnecting.compareAndSet(false, true)) {
            return
        }

        try {
            updateState(SseState.CONNECTING, "正在连接...")

            val request = buildRequest()
            val call = httpClient.newCall(request)
            currentCall = call

            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Cleared first so that the reconnect started below is not ignored as a
                    // duplicate call.
                    isConnecting.set(false)

                    if (isClosed.get()) {
                        Timber.tag(TAG).d("连接已关闭，忽略失败回调")
                        return
                    }

                    Timber.tag(TAG).e(e, "SSE 连接失败")
                    // Maps the IOException type to a library exception, e.g. an unresolvable host
                    // becomes SseNetworkException with the original as cause.
                    val error = when (e) {
                        is SocketTimeoutException -> SseTimeoutException("连接超时")
                        is ConnectException -> SseNetworkException("网络连接失败", e)
                        is UnknownHostException -> SseNetworkException("无法解析主机地址", e)
                        else -> SseNetworkException("网络 IO 异常", e)
                    }
                    interceptorChain.onError(error)
                    handleConnectionError(error, shouldReconnect = true)
                }

                override fun onResponse(call: Call, response: Response) {
                    isConnecting.set(false)

                    try {
                        // Interceptors may return a different response, and the checks below apply
                        // to that one.
                        val processedResponse = interceptorChain.afterResponse(response)

                        if (!processedResponse.isSuccessful) {
                            throw SseConnectionException(
                                "连接失败，HTTP 状态码: ${processedResponse.code}"
                            )
                        }

                        val contentType = processedResponse.header("Content-Type")
                        // A substring check, so "text/event-stream; charset=utf-8" is accepted.
                        if (contentType == null || !contentType.contains(MIME_TYPE_SSE)) {
                            throw SseConnectionException(
                                "无效的 Content-Type: $contentType，期望: $MIME_TYPE_SSE"
                            )
                        }

                        currentResponse = processedResponse
                        updateState(SseState.CONNECTED, "连接成功")
                        // Resetting the counter and interval here means a later drop starts
                        // backoff again from the first interval.
                        reconnectAttempts.set(0)
                        currentReconnectInterval.set(config.reconnectInterval)

                        // Blocks this callback thread until the stream ends, close cancels the
                        // call or a read fails.
                        processedResponse.body?.let { body ->
                            parseStreamWithBuffer(body.byteStream())
                        } ?: throw SseConnectionException("响应体为空")
                        // The server ended the stream: reconnect as after a failure, or, with
                        // reconnecting off, report the connection as gone.
                        if (!isClosed.get()) {
                            if (config.enableReconnect) handleConnectionError(SseStreamInterruptedException("服务端已关闭连接"), shouldReconnect = true)
                            else updateState(SseState.DISCONNECTED, "连接已断开")
                        }

                    } catch (e: Exception) {
                        // Interceptors hear about the error even after close, but a reconnect is
                        // tried only while open.
                        interceptorChain.onError(e)
                        if (!isClosed.get()) {
                            Timber.tag(TAG).e(e, "处理响应时发生错误")
                            val error = if (e is SseException) e else SseException("处理响应失败", e)
                            handleConnectionError(error, shouldReconnect = true)
                        } else {
                            Timber.tag(TAG).d("连接已关闭，忽略异常")
                        }
                    } finally {
                        // A reconnect started above has stored its own call, which stays open.
                        if (currentCall === call) cleanup()
                    }
                }
            })

        } catch (e: Exception) {
            isConnecting.set(false)
            Timber.tag(TAG).e(e, "发起连接时发生错误")
            handleConnectionError(
                SseException("发起连接失败", e),
                shouldReconnect = false
            )
        }
    }

    /**
     * 带缓冲的 SSE 流解析
     */
    private fun parseStreamWithBuffer(inputStream: InputStream) {
        BufferedReader(inputStream.reader(Charsets.UTF_8), 128 * 1024).use { reader ->
            var currentEvent = SseEvent()  // 本地变量，每次连接独立
            var line: String? = null

            // Checked between lines, so close takes effect at the next line; a readLine already
            // blocked returns only when the cancel breaks the socket, which lands in the
            // IOException branch.
            while (true) {
                // 检查是否需要终止
                if (currentCall == null || currentCall?.isExecuted() == false ||
                    currentCall!!.isCanceled() || isClosed.get()) break

                try {
                    // A null from readLine means the server ended the stream, so the loop exits
                    // normally and onResponse reconnects or reports the connection as gone.
                    line = reader.readLine() ?: break

                    when {
                        line.isEmpty() -> {
                            // When neither holds, the fields read so far are not reset and carry
                            // over into the next event.
                            if (currentEvent.isValidData() || currentEvent.comment != null) {
                                handleEvent(currentEvent)
                                currentEvent = SseEvent()
                            }
                        }
                        line.startsWith(":") -> {
                            // ":" alone gives an empty comment and ": ping" gives "ping"; a later
                            // comment line replaces an earlier one.
                            val comment = if (line.length > 1) line.substring(1).trim() else ""
                            currentEvent = currentEvent.copy(comment = comment)
                        }
                        else -> {
                            currentEvent = parseField(line, currentEvent)
                        }
                    }
                } catch (e: IOException) {
                    // While open, a read error becomes SseNetworkException and reaches the catch
                    // in onResponse, which reconnects; after close or cancel it is treated as a
                    // normal end.
                    if (!isClosed.get() && currentCall?.isCanceled() == false) {
                        throw SseNetworkException("读取流时发生错误", e)
                    }
                    break
                }
            }
        }
    }

    /**
     * 解析单行字段，返回更新后的事件
     */
    private fun parseField(line: String, currentEvent: SseEvent): SseEvent {
        // Only the first colon splits, so "data: a:b" gives field data and value "a:b".
        val colonIndex = line.indexOf(':')
        val field: String
        var value: String

        if (colonIndex == -1) {
            // 无冒号的行只识别 data 字段，且不改变已有数据
            return if (line.trim() == "data") currentEvent.copy(data = currentEvent.data) else currentEvent
        } else if (colonIndex == 0) {
            return currentEvent // 注释行，不处理
        } else {
            field = line.substring(0, colonIndex).trim()
            value = line.substring(colonIndex + 1)
            // Only one leading space is dropped: "data:  x" keeps " x".
            if (value.startsWith(" ")) {
                value = value.substring(1)
            }
        }

        return when (field) {
            "id" -> currentEvent.copy(id = value)
            "event" -> currentEvent.copy(event = value)
            "data" -> {
                // Successive data lines are joined by newlines: "data: a" then "data: b" give
                // "a\nb".
                val newData = if (currentEvent.data.isEmpty()) value else currentEvent.data + "\n" + value
                currentEvent.copy(data = newData)
            }
            "retry" -> {
                val retryValue = value.toLongOrNull()
                // "retry: 0" or "retry: abc" is logged and leaves the event unchanged.
                if (retryValue != null && retryValue > 0) {
                    currentEvent.copy(retry = retryValue)
                } else {
                    Timber.tag(TAG).w("无效的 retry 值: $value")
                    currentEvent
                }
            }
            else -> {
                Timber.tag(TAG).v("忽略未知字段: $field")
                currentEvent
            }
        }
    }

    fun close() {
        // compareAndSet makes a second close a no-op; cancelling makes a blocked read fail, which
        // the read loop treats as the end.
        if (isClosed.compareAndSet(false, true)) {
            Timber.tag(TAG).d("Closing SSE connection")
            currentCall?.cancel()
            cleanup()
            updateState(SseState.CLOSED, "连接已关闭")
        }
    }

    val state: SseState
        get() = currentState.get()

    fun isClosed(): Boolean = isClosed.get()

    // ==================== 私有方法 ====================

    private fun handleEvent(event: SseEvent) {
        try {
            val processedEvent = interceptorChain.beforeEvent(event)
            // Checked after beforeEvent, so interceptors can fill or clear these fields; when both
            // are empty nothing further runs for the event.
            if (processedEvent.data.isEmpty() && processedEvent.id.isNullOrEmpty()) {
                return
            }

            // Stored on the shared config object and read by buildRequest at the next connect.
            processedEvent.id?.let { config.lastEventId = it }

            if (processedEvent.isHeartbeat()) {
                Timber.tag(TAG).v("Received heartbeat: ${processedEvent.comment}")
                interceptorChain.afterEvent(processedEvent)
                return
            }

            // Replaces the delay for the next reconnect; backoff then grows from this value.
            processedEvent.retry?.let { retry ->
                if (retry > 0) {
                    currentReconnectInterval.set(retry)
                    Timber.tag(TAG).d("Updated reconnect interval to $retry ms")
                }
            }

            if (processedEvent.isValidData()) {
                onEvent(processedEvent)
            }

            interceptorChain.afterEvent(processedEvent)

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error handling event: $event")
            interceptorChain.onError(e)
        }
    }

    private fun handleConnectionError(error: SseException, shouldReconnect: Boolean) {
        Timber.tag(TAG).e(error, "Connection error")

        // A negative maximum means unlimited attempts. With a maximum of 3, once three attempts
        // have been made the count 3 is not below 3, so this branch is skipped.
        if (shouldReconnect &&
            config.enableReconnect &&
            !isClosed.get() &&
            (config.maxReconnectAttempts < 0 || reconnectAttempts.get() < config.maxReconnectAttempts)
        ) {
            scheduleReconnect()
        } else if (reconnectAttempts.get() >= config.maxReconnectAttempts) {
            val reconnectError = SseReconnectFailedException(attempts = reconnectAttempts.get())
            updateState(SseState.FAILED, "重连失败", reconnectError)
        } else {
            updateState(SseState.FAILED, "连接失败", error)
        }
    }

    private fun scheduleReconnect() {
        // Incremented before waiting, so the number in the state message is the attempt about to
        // run.
        val attempt = reconnectAttempts.incrementAndGet()
        val delay = currentReconnectInterval.get()
        updateState(SseState.RECONNECTING, "准备重连（第 $attempt 次），等待 ${delay} ms")
        Timber.tag(TAG).d("Scheduling reconnect (attempt $attempt) in $delay ms")

        try {
            // Sleeps on the thread that reported the error, usually an OkHttp callback thread,
            // which is freed only after connect has enqueued the next call.
            Thread.sleep(delay)
        } catch (e: InterruptedException) {
            Timber.tag(TAG).w("Reconnect sleep interrupted")
            Thread.currentThread().interrupt()
            // The interrupt flag is restored and no connect follows, so the state stays
            // RECONNECTING.
            return
        }

        // Applied after the sleep, so it shapes the next delay: 1000 ms with multiplier 1.5 and
        // cap 10000 gives 1000, 1500, 2250 and so on, up to 10000.
        val newInterval = (delay * config.reconnectBackoffMultiplier).toLong()
            .coerceAtMost(config.maxReconnectInterval)
        currentReconnectInterval.set(newInterval)
        // Skips the reconnect when close ran during the sleep.
        if (!isClosed.get()) {
            connect()
        }
    }

    private fun buildRequest(): Request {
        val requestBuilder = Request.Builder()
            .url(config.url)

        // Matched in upper case, while any other method name is passed on as written, with a body
        // only if the config has one.
        when (config.method.uppercase()) {
            "GET" -> requestBuilder.get()
            "POST" -> requestBuilder.post(config.requestBody ?: emptyRequestBody())
            "PUT" -> requestBuilder.put(config.requestBody ?: emptyRequestBody())
            "DELETE" -> config.requestBody?.let { requestBuilder.delete(it) } ?: requestBuilder.delete()
            "PATCH" -> requestBuilder.patch(config.requestBody ?: emptyRequestBody())
            else -> requestBuilder.method(config.method, config.requestBody)
        }

        // header replaces earlier values of the same name, so entries in config.headers can
        // override these two.
        requestBuilder
            .header(HEADER_ACCEPT, MIME_TYPE_SSE)
            .header(HEADER_CACHE_CONTROL, "no-cache")

        config.headers.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }

        config.lastEventId?.let {
            requestBuilder.header(HEADER_LAST_EVENT_ID, it)
        }

        // Interceptors see and may replace the finished request last.
        return interceptorChain.beforeConnect(requestBuilder.build())
    }

    private fun emptyRequestBody(): RequestBody {
        // A zero-length body with no media type, for methods where OkHttp requires a body.
        return RequestBody.create(null, ByteArray(0))
    }

    private fun buildDefaultOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .build()
    }

    private fun updateState(
        state: SseState,
        message: String? = null,
        error: Throwable? = null
    ) {
        // The state is stored before the callback runs, and exceptions from the callback are only
        // logged.
        currentState.set(state)
        val stateEvent = SseStateEvent(state, message, error)
        Timber.tag(TAG).d("State changed: $stateEvent")
        try {
            onStateChange(stateEvent)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error in state change callback")
        }
    }

    /**
     * Closes the body and response, cancels the call and clears both fields; clearing currentCall
     * also ends the read loop. Errors here are only logged.
     */
    private fun cleanup() {
        try {
            currentResponse?.body?.close()
            currentResponse?.close()
            currentResponse = null
            currentCall?.cancel()
            currentCall = null
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "清理资源时发生错误")
        }
    }
}
