package com.eltara.courier.base.sse.adapter

import com.eltara.courier.base.sse.connection.SseParser
import com.eltara.courier.base.sse.exception.SseConnectionException
import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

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
    withContext(Dispatchers.IO) {
        responseBody.byteStream().use { inputStream ->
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
    }

    // 当协程被取消时关闭流
    awaitClose {
        Timber.d("关闭 SSE 扩展函数流")
    }
}.flowOn(Dispatchers.IO)
