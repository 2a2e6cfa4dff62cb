/*
 * Collects SSE connection settings through chained setters and turns them into an SseConfig in
 * build(). Each setter changes this builder and returns it, so calls can come in any order, and a
 * later call to the same setter wins. Values are stored exactly as passed, with no range checks
 * here. build() copies the header map, so one builder can produce several configs that do not
 * share header state.
 */
package com.eltara.courier.base.sse.manager

import com.eltara.courier.base.sse.model.SseConfig

/**
 * SSE 配置构建器
 * 
 * 提供流式API构建 SseConfig
 */
class SseConfigBuilder(private val url: String) {
    
    private var lastEventId: String? = null
    private val headers = mutableMapOf<String, String>()
    /**
     * Timeout defaults, all in milliseconds: 10 s to connect, 60 s to read, 10 s to write.
     */
    private var connectTimeout: Long = 10000L
    private var readTimeout: Long = 60000L
    private var writeTimeout: Long = 10000L
    /**
     * Reconnect defaults: enabled, 5 attempts, a 3 s base interval, a 30 s cap and a 1.5
     * multiplier. This builder only stores these values and does not combine them.
     */
    private var enableReconnect: Boolean = true
    private var maxReconnectAttempts: Int = 5
    private var reconnectInterval: Long = 3000L
    private var maxReconnectInterval: Long = 30000L
    private var reconnectBackoffMultiplier: Float = 1.5f
    
    /**
     * 添加请求头
     */
    fun addHeader(key: String, value: String): SseConfigBuilder {
        // A repeated key replaces the earlier value. Keys are matched case-sensitively, so
        // "Accept" and "accept" become two entries.
        headers[key] = value
        return this
    }
    
    /**
     * 添加多个请求头
     */
    fun addHeaders(headers: Map<String, String>): SseConfigBuilder {
        // Entries from the argument overwrite existing entries with equal keys.
        this.headers.putAll(headers)
        return this
    }
    
    /**
     * 设置连接超时（毫秒）
     */
    fun setConnectTimeout(timeout: Long): SseConfigBuilder {
        this.connectTimeout = timeout
        return this
    }
    
    /**
     * 设置读取超时（毫秒）
     */
    fun setReadTimeout(timeout: Long): SseConfigBuilder {
        this.readTimeout = timeout
        return this
    }
    
    /**
     * 设置写入超时（毫秒）
     */
    fun setWriteTimeout(timeout: Long): SseConfigBuilder {
        this.writeTimeout = timeout
        return this
    }
    
    /**
     * 启用/禁用自动重连
     */
    fun enableReconnect(enable: Boolean): SseConfigBuilder {
        this.enableReconnect = enable
        return this
    }
    
    /**
     * 设置最大重连次数
     */
    fun setMaxReconnectAttempts(attempts: Int): SseConfigBuilder {
        this.maxReconnectAttempts = attempts
        return this
    }
    
    /**
     * 设置重连间隔（毫秒）
     */
    fun setReconnectInterval(interval: Long): SseConfigBuilder {
        this.reconnectInterval = interval
        return this
    }
    
    /**
     * 设置最大重连间隔（毫秒）
     */
    fun setMaxReconnectInterval(interval: Long): SseConfigBuilder {
        this.maxReconnectInterval = interval
        return this
    }
    
    /**
     * 设置重连退避乘数
     */
    fun setReconnectBackoffMultiplier(multiplier: Float): SseConfigBuilder {
        this.reconnectBackoffMultiplier = multiplier
        return this
    }
    
    /**
     * 设置初始 Last Event ID
     */
    fun setLastEventId(eventId: String?): SseConfigBuilder {
        // Passing null clears an id set earlier.
        this.lastEventId = eventId
        return this
    }
    
    /**
     * 构建 SseConfig
     */
    fun build(): SseConfig {
        return SseConfig(
            url = url,
            lastEventId = lastEventId,
            headers = headers.toMap(),
            connectTimeout = connectTimeout,
            readTimeout = readTimeout,
            writeTimeout = writeTimeout,
            enableReconnect = enableReconnect,
            maxReconnectAttempts = maxReconnectAttempts,
            reconnectInterval = reconnectInterval,
            maxReconnectInterval = maxReconnectInterval,
            reconnectBackoffMultiplier = reconnectBackoffMultiplier
        )
    }
}
