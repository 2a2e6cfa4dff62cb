package com.eltara.courier.base.sse.chat.session

/**
 * 会话管理器配置类
 * 
 * 包含会话管理的各种配置参数。
 * 
 * @property maxConcurrentSessions 最大并发会话数，默认 50
 * @property sessionTimeoutMs 会话超时时间（毫秒），默认 30 分钟
 * @property maxMessagesPerSession 每个会话最大消息数，默认 1000
 */
data class SessionManagerConfig(
    val maxConcurrentSessions: Int = 50,
    val sessionTimeoutMs: Long = 30 * 60 * 1000, // 30分钟
    val maxMessagesPerSession: Int = 1000
)
