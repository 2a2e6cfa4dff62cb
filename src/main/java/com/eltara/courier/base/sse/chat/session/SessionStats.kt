package com.eltara.courier.base.sse.chat.session

/**
 * 会话统计数据类
 * 
 * 包含会话管理的统计信息。
 * 
 * @property totalSessionsCreated 总创建会话数
 * @property totalSessionsClosed 总关闭会话数
 * @property activeSessionsCount 当前活跃会话数
 * @property totalMessagesCount 总消息数
 * @property averageMessagesPerSession 平均消息数
 */
data class SessionStats(
    val totalSessionsCreated: Long,
    val totalSessionsClosed: Long,
    val activeSessionsCount: Int,
    val totalMessagesCount: Long,
    val averageMessagesPerSession: Double
)
