package com.eltara.courier.base.sse.chat.model

/**
 * 聊天状态基类 - 表示聊天会话的状态
 */
sealed class SseChatState {
    /**
     * 空闲状态
     */
    object Idle : SseChatState()
    
    /**
     * 正在发送消息
     */
    object Sending : SseChatState()
    
    /**
     * 正在接收响应
     */
    data class Receiving(val messageId: String) : SseChatState()
    
    /**
     * 完成状态
     */
    data class Complete(val messageId: String) : SseChatState()
    
    /**
     * 错误状态
     */
    data class Error(val error: Throwable, val message: String? = null) : SseChatState()
    
    /**
     * 取消状态
     */
    object Cancelled : SseChatState()
}
