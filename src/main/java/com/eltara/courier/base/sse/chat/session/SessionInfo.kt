package com.eltara.courier.base.sse.chat.session

/**
 * 会话信息数据类
 * 
 * 用于展示会话的统计信息。
 * 
 * @property sessionId 会话标识符
 * @property messageCount 消息数量
 * @property createdAt 创建时间戳
 * @property lastActivity 最后活跃时间戳
 * @property idleTime 空闲时间（毫秒）
 */
data class SessionInfo(
    val sessionId: String,
    val messageCount: Long,
    val createdAt: Long,
    val lastActivity: Long,
    val idleTime: Long
)
