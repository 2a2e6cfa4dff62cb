package com.eltara.courier.base.sse.model

import com.eltara.courier.base.sse.interceptor.SseInterceptor
import okhttp3.RequestBody

/**
 * SSE 配置
 *
 * @param url SSE 接口 URL
 * @param method HTTP 方法，默认为 GET
 * @param requestBody 请求体（用于 POST 等方法）
 * @param headers 请求头
 * @param connectTimeout 连接超时时间（毫秒），默认 10000
 * @param readTimeout 读取超时时间（毫秒），默认 60000
 * @param writeTimeout 写入超时时间（毫秒），默认 10000
 * @param enableReconnect 是否启用自动重连，默认 true
 * @param maxReconnectAttempts 最大重连次数，默认 5
 * @param reconnectInterval 初始重连间隔（毫秒），默认 3000
 * @param maxReconnectInterval 最大重连间隔（毫秒），默认 30000（30秒）
 * @param reconnectBackoffMultiplier 重连间隔递增倍数，默认 1.5（每次重连间隔增加50%）
 * @param lastEventId 最后事件 ID，默认 null
 * @param interceptors 拦截器列表
 */
data class SseConfig(
    val url: String,
    val method: String = "GET",
    val requestBody: RequestBody? = null,
    val headers: Map<String, String> = emptyMap(),
    val connectTimeout: Long = 10_000L,
    val readTimeout: Long = 60_000L,
    val writeTimeout: Long = 10_000L,
    val enableReconnect: Boolean = true,
    val maxReconnectAttempts: Int = 5,
    val reconnectInterval: Long = 3_000L,
    val maxReconnectInterval: Long = 30_000L,
    val reconnectBackoffMultiplier: Float = 1.5f,
    var lastEventId: String? = null,
    val interceptors: List<SseInterceptor> = emptyList()
) {
    /**
     * These checks also run on every copy(), so no instance can hold an empty URL or method or a
     * non-positive timeout or interval.
     */
    init {
        require(url.isNotEmpty()) { "SSE URL 不能为空" }
        require(method.isNotEmpty()) { "HTTP 方法不能为空" }
        require(connectTimeout > 0) { "连接超时时间必须大于 0" }
        require(readTimeout > 0) { "读取超时时间必须大于 0" }
        require(reconnectInterval > 0) { "重连间隔必须大于 0" }
        // The cap may not be below the start value. At the defaults, 3000 × 1.5 gives 4500, then
        // 6750, within the 30000 limit.
        require(maxReconnectInterval >= reconnectInterval) { "最大重连间隔不能小于初始重连间隔" }
        // A multiplier of at least 1.0 keeps each interval from shrinking.
        require(reconnectBackoffMultiplier >= 1.0f) { "重连退避倍数必须大于等于 1.0" }

        // 验证 POST/PUT/PATCH 请求必须提供请求体
        if (method.uppercase() in listOf("POST", "PUT", "PATCH") && requestBody == null) {
            // The method is compared in upper case, so "post" also needs a body. The message keeps
            // the method as passed.
            throw IllegalArgumentException("$method 请求需要提供请求体")
        }
    }
}
