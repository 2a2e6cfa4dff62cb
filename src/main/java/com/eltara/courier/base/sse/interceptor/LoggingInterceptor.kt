/*
 * Logs each stage of an SSE connection under a configurable Timber tag and returns every request,
 * response and event unchanged, so its place in a chain affects only what it sees, not what later
 * interceptors get. The verbose flag switches between short debug lines and fuller verbose output.
 */
package com.eltara.courier.base.sse.interceptor

import com.eltara.courier.base.sse.model.SseEvent
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * 日志拦截器
 *
 * 记录 SSE 连接、事件和错误信息
 *
 * 使用示例：
 * ```kotlin
 * val sseFlow = sseManager.connectWithInterceptors(
 *     url = url,
 *     interceptors = listOf(
 *         LoggingInterceptor(tag = "AgentSSE", verbose = true)
 *     )
 * )
 * ```
 *
 * @param tag 日志标签
 * @param verbose 是否输出详细日志
 */
class LoggingInterceptor(
    private val tag: String = "SseInterceptor",
    private val verbose: Boolean = false
) : SseInterceptor {

    override fun beforeConnect(request: Request): Request {
        Timber.tag(tag).d("正在连接: ${request.url}")
        if (verbose) {
            Timber.tag(tag).v("请求头: ${request.headers}")
        }
        return request
    }

    override fun afterResponse(response: Response): Response {
        Timber.tag(tag).d("响应状态: ${response.code}")
        // isSuccessful is true only for codes 200 to 299, so a 401 or a 500 logs its reason phrase
        // here, but only in verbose mode.
        if (verbose && !response.isSuccessful) {
            Timber.tag(tag).w("响应失败: ${response.message}")
        }
        return response
    }

    override fun beforeEvent(event: SseEvent): SseEvent {
        if (verbose) {
            Timber.tag(tag).v("收到事件: $event")
        } else {
            // Non-verbose mode logs just the event type and the payload length in characters, for
            // example dataLength=12, instead of the whole event.
            Timber.tag(tag).d("收到事件: type=${event.event}, dataLength=${event.data.length}")
        }
        return event
    }

    override fun onError(throwable: Throwable) {
        Timber.tag(tag).e(throwable, "SSE 错误")
    }
}
