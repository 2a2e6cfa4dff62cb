/*
 * Immutable chat message whose helper methods each return a changed copy, so callers must keep the
 * returned value. Id and timestamp default to a random UUID and creation time, so equal-content
 * messages still differ.
 */
package com.eltara.courier.base.sse.chat.model

import java.util.UUID

/**
 * 聊天消息数据类 - 表示单条聊天消息
 */
data class SseChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val role: ChatRole,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
    val isStreaming: Boolean = false,
    val sessionId: String? = null,
    val metadata: Map<String, String> = emptyMap(),
    val status: MessageStatus = MessageStatus.CREATED
) {
    enum class MessageStatus {
        CREATED,    // 消息已创建
        SENDING,    // 消息正在发送
        SENT,       // 消息已发送
        FAILED      // 消息发送失败
    }
    
    /**
     * 判断是否为用户消息
     */
    fun isUser(): Boolean = role == ChatRole.USER
    
    /**
     * 判断是否为助手消息
     */
    fun isAssistant(): Boolean = role == ChatRole.ASSISTANT
    
    /**
     * 附加内容到消息
     */
    fun appendContent(chunk: String): SseChatMessage {
        // Plain concatenation, so chunks must be applied in arrival order: "Hel" then "lo" gives
        // "Hello".
        return copy(content = content + chunk)
    }
    
    /**
     * 标记消息为完成
     */
    fun markComplete(): SseChatMessage {
        // Only clears isStreaming; status is left as it was.
        return copy(isStreaming = false)
    }
    
    /**
     * 添加状态
     */
    fun withStatus(newStatus: MessageStatus): SseChatMessage {
        return copy(status = newStatus)
    }
    
    /**
     * 添加额外元数据
     */
    fun withMetadata(key: String, value: String): SseChatMessage {
        // A repeated key replaces its earlier value.
        return copy(metadata = metadata + (key to value))
    }
    
    /**
     * 添加会话ID
     */
    fun withSession(sessionId: String): SseChatMessage {
        return copy(sessionId = sessionId)
    }
}
