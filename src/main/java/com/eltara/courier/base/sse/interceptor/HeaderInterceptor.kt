package com.eltara.courier.base.sse.interceptor

import okhttp3.Request

/**
 * 请求头拦截器
 *
 * 自动添加自定义请求头
 *
 * 使用示例：
 * ```kotlin
 * val sseFlow = sseManager.connectWithInterceptors(
 *     url = url,
 *     interceptors = listOf(
 *         HeaderInterceptor(mapOf(
 *             "X-App-Version" to "1.0.0",
 *             "X-Device-Id" to deviceId
 *         ))
 *     )
 * )
 * ```
 *
 * @param headers 要添加的请求头
 */
class HeaderInterceptor(
    private val headers: Map<String, String>
) : SseInterceptor {

    override fun beforeConnect(request: Request): Request {
        // header() replaces same-named headers, so these values override earlier ones. An empty
        // map still rebuilds an equal request.
        val builder = request.newBuilder()
        headers.forEach { (key, value) ->
            builder.header(key, value)
        }
        return builder.build()
    }
}
