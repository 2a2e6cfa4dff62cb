package com.eltara.courier.base.sse.chat.model

/**
 * 聊天消息角色 - 定义消息发送者的角色类型
 */
enum class ChatRole {
    /**
     * 用户消息
     */
    USER,
    
    /**
     * AI助手消息
     */
    ASSISTANT,
    
    /**
     * 系统消息
     */
    SYSTEM
}
