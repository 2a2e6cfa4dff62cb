package com.eltara.courier.base.sse.interceptor

import com.eltara.courier.base.sse.model.SseEvent
import okhttp3.Request
import okhttp3.Response

/**
 * SSE 拦截器接口（仿 OkHttp Interceptor）
 *
 * 提供责任链模式的事件处理拦截
 *
 * 使用示例：
 * ```kotlin
 * class LoggingInterceptor : SseInterceptor {
 *     override fun beforeConnect(request: Request): Request {
 *         Timber.d("正在连接: ${request.url}")
 *         return request
 *     }
 *
 *     override fun afterResponse(response: Response): Response {
 *         Timber.d("响应状态: ${response.code}")
 *         return response
 *     }
 * }
 * ```
 */
interface SseInterceptor {
    /**
     * 在建立连接前调用
     *
     * @param request 原始请求
     * @return 可以返回修改后的请求
     */
    fun beforeConnect(request: Request): Request = request

    /**
     * 在接收到响应后调用
     *
     * @param response 原始响应
     * @return 可以返回修改后的响应
     */
    fun afterResponse(response: Response): Response = response

    /**
     * 在接收到事件前调用
     *
     * @param event 原始事件
     * @return 可以返回修改后的事件
     */
    fun beforeEvent(event: SseEvent): SseEvent = event

    /**
     * 在接收到事件后调用
     *
     * @param event 已处理的事件
     */
    fun afterEvent(event: SseEvent) {}

    /**
     * 连接错误时调用
     *
     * @param throwable 错误信息
     */
    fun onError(throwable: Throwable) {}
}
