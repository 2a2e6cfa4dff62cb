package com.eltara.courier.base.sse.adapter

import com.eltara.courier.base.sse.client.SseFlowResult
import com.eltara.courier.base.sse.connection.SseParser
import com.eltara.courier.base.sse.exception.SseConnectionException
import com.eltara.courier.base.sse.exception.SseException
import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.io.use
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.InputStream

/**
 * Retrofit SSE 适配器
 * 提供基于 Flow 的便捷 API
 */
class SseRetrofitAdapter<T : SseRetrofitService>(private val service: T) {
    private val parser = SseParser()

    companion object {
        private const val TAG = "SseRetrofitAdapter"
    }

    /**
     * 连接到 SSE 流（返回 Flow）
     * 
     * @param url SSE 流的完整 URL
     * @param headers 额外的请求头（可选）
     * @return SSE 事件结果流
     */
    fun connect(
        url: String,
        headers: Map<String, String> = emptyMap()
    ): Flow<SseFlowResult<SseEvent>> = callbackFlow {
        // Connecting is emitted before the network call starts.
        trySend(SseFlowResult.Connecting)

        try {
            // 建立连接
            val response = service.connectSse(url, headers)

            // 检查响应
            if (!response.isSuccessful) {
                throw SseConnectionException("连接失败，HTTP 状态码: ${response.code()}", null)
            }

            // 验证 Content-Type
            val contentType = response.headers()["Content-Type"]
            // contains() also accepts parameters such as "text/event-stream; charset=utf-8". A
            // missing header is rejected.
            if (contentType == null || !contentType.contains("text/event-stream")) {
                throw SseConnectionException("无效的 Content-Type: $contentType，期望: text/event-stream")
            }

            // Connected is sent before the body null check, so an Error can still follow it.
            trySend(SseFlowResult.Connected)

            // 获取响应流
            val body = response.body()
                ?: throw SseConnectionException("响应体为空")

            // 解析流
            readClosingOnCancel(body) { stream ->
                parser.parse(stream) { event ->
                    trySend(SseFlowResult.Data(event))
                    Timber.tag(TAG).d("收到 SSE 事件: $event")
                }
            }
            close()

        } catch (e: SseException) {
            Timber.tag(TAG).e(e, "SSE 连接错误")
            trySend(SseFlowResult.Error(e, e.message))
            // The Error result is sent first so collectors can react to it. close(e) then ends the
            // flow with the same exception.
            close(e)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "未知错误")
            trySend(SseFlowResult.Error(e, "连接失败: ${e.message}"))
            close(e)
        }

        // awaitClose keeps the flow open until the collector cancels or close() runs. A stream
        // that ends normally calls close, so the flow completes.
        awaitClose {
            Timber.tag(TAG).d("关闭 SSE 连接")
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 连接到 SSE 流（仅返回事件，不包含连接状态）
     * 
     * @param url SSE 流的完整 URL
     * @param headers 额外的请求头（可选）
     * @return SSE 事件流
     */
    fun connectEvents(
        url: String,
        headers: Map<String, String> = emptyMap()
    ): Flow<SseEvent> = callbackFlow {
        // Unlike connect, this skips the Content-Type check. Failures only reach the collector as
        // the exception that ends the flow.
        try {
            val response = service.connectSse(url, headers)
            
            if (!response.isSuccessful) {
                throw SseConnectionException("HTTP ${response.code()}")
            }

            val body = response.body()
                ?: throw SseConnectionException("响应体为空")

            readClosingOnCancel(body) { stream ->
                parser.parse(stream) { event ->
                    trySend(event)
                }
            }
            close()

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "连接失败")
            close(e)
        }

        awaitClose {
            Timber.tag(TAG).d("关闭 SSE 事件流")
        }
    }.flowOn(Dispatchers.IO)
}

/**
 * Reads the body on IO, closing it once the stream is done. Cancelling the caller closes the body
 * too, which ends a blocking read.
 */
private suspend fun CoroutineScope.readClosingOnCancel(body: ResponseBody, read: (InputStream) -> Unit) {
    val closeOnCancel = launch {
        try {
            awaitCancellation()
        } finally {
            body.close()
        }
    }
    try {
        withContext(Dispatchers.IO) {
            body.byteStream().use(read)
        }
    } finally {
        closeOnCancel.cancel()
    }
}

/**
 * Retrofit SSE 适配器扩展
 * 将 Response<ResponseBody> 转换为 Flow<SseEvent>
 */

/**
 * 将 SSE 响应转换为事件流
 * 
 * @return Flow<SseEvent> SSE 事件流
 */
fun Response<ResponseBody>.toSseEventFlow(): Flow<SseEvent> = callbackFlow {
    // 验证响应是否成功
    if (!isSuccessful) {
        // Closing before returning keeps callbackFlow from failing over the skipped awaitClose,
        // and collectors receive this exception.
        close(SseConnectionException("HTTP ${code()}"))
        return@callbackFlow
    }

    // 验证 Content-Type
    val contentType = headers()["Content-Type"]
    // Matched by substring so media-type parameters still pass, e.g. "text/event-stream;
    // charset=utf-8".
    if (contentType == null || !contentType.contains("text/event-stream")) {
        close(SseConnectionException("无效的 Content-Type: $contentType"))
        return@callbackFlow
    }

    // 获取响应体
    val responseBody = body()
    if (responseBody == null) {
        close(SseConnectionException("响应体为空"))
        return@callbackFlow
    }

    // 创建解析器并解析流
    val parser = SseParser()
    
    // The stream is read blocking on IO, and awaitClose is reached only after parse returns,
    // whether the stream ended or threw.
    readClosingOnCancel(responseBody) { inputStream ->
        try {
            parser.parse(inputStream) { event ->
                // 通过 callbackFlow 发送事件
                trySend(event)
                Timber.d("SSE Event: $event")
            }
        } catch (e: Exception) {
            Timber.e(e, "解析 SSE 流失败")
            // The parse error ends the flow for the collector.
            close(e)
        }
    }
    close()

    // 当协程被取消时关闭流
    awaitClose {
        Timber.d("关闭 SSE 扩展函数流")
    }
}.flowOn(Dispatchers.IO)
