package com.eltara.courier.base.sse.chat.model

/**
 * 事件模型
 */
sealed class SseChatEvent {
    /**
     * 用户消息已发送
     */
    data class UserMessageSent(val message: SseChatMessage) : SseChatEvent()
    
    /**
     * 助手响应开始
     */
    data class AssistantResponseStarted(val messageId: String) : SseChatEvent()
    
    /**
     * 接收到块
     */
    data class ChunkReceived(val messageId: String, val chunk: String) : SseChatEvent()
    
    /**
     * 助手响应完成
     */
    data class AssistantResponseCompleted(val message: SseChatMessage) : SseChatEvent()
    
    /**
     * 发生错误
     */
    data class ErrorOccurred(val error: Throwable, val message: String? = null) : SseChatEvent()
    
    /**
     * 已取消
     */
    object Cancelled : SseChatEvent()
}
