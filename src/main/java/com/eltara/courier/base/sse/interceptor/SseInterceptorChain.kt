/*
 * Runs a fixed list of SseInterceptor hooks in list order and gives one entry point for each
 * lifecycle stage. The transforming hooks fold: each interceptor receives the previous one's
 * output, so list order decides which header value wins or what a later interceptor sees. The
 * notifying hooks pass the same argument to every interceptor.
 */
package com.eltara.courier.base.sse.interceptor

import com.eltara.courier.base.sse.model.SseEvent
import okhttp3.Request
import okhttp3.Response

/**
 * SSE 拦截器链（责任链模式）
 *
 * 按顺序执行拦截器
 *
 * 使用示例：
 * ```kotlin
 * val chain = SseInterceptorChain(listOf(
 *     LoggingInterceptor(),
 *     AuthInterceptor { token },
 *     MetricsInterceptor()
 * ))
 *
 * val request = chain.beforeConnect(originalRequest)
 * ```
 */
class SseInterceptorChain(
    private val interceptors: List<SseInterceptor>
) {
    /**
     * 执行请求拦截
     */
    fun beforeConnect(request: Request): Request {
        // With an empty list, the input comes back unchanged.
        var result = request
        interceptors.forEach { interceptor ->
            result = interceptor.beforeConnect(result)
        }
        return result
    }

    /**
     * 执行响应拦截
     */
    fun afterResponse(response: Response): Response {
        var result = response
        interceptors.forEach { interceptor ->
            result = interceptor.afterResponse(result)
        }
        return result
    }

    /**
     * 执行事件拦截（前）
     */
    fun beforeEvent(event: SseEvent): SseEvent {
        var result = event
        interceptors.forEach { interceptor ->
            result = interceptor.beforeEvent(result)
        }
        return result
    }

    /**
     * 执行事件拦截（后）
     */
    fun afterEvent(event: SseEvent) {
        // Every interceptor gets the same event. Nothing here skips the empty-data event that a
        // filter returns in place of a dropped one.
        interceptors.forEach { interceptor ->
            interceptor.afterEvent(event)
        }
    }

    /**
     * 执行错误拦截
     */
    fun onError(throwable: Throwable) {
        interceptors.forEach { interceptor ->
            interceptor.onError(throwable)
        }
    }
}
