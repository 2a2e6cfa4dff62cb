package com.eltara.courier.base.sse.chat.core

import com.eltara.courier.base.sse.chat.model.SseChatEvent
import com.eltara.courier.base.sse.chat.model.SseChatMessage
import com.eltara.courier.base.sse.chat.session.SessionInfo
import com.eltara.courier.base.sse.chat.session.SessionStats
import kotlinx.coroutines.flow.Flow

/**
 * SSE 流式对话客户端接口
 * 
 * 定义流式对话的核心能力和生命周期管理。
 */
interface ISseChatClient {
    
    /**
     * 发送消息并返回事件流
     * 
     * @param content 消息内容
     * @param includeHistory 是否携带历史消息（默认 true）
     * @return SSE 事件流（Flow）
     */
    fun sendMessage(
        content: String,
        includeHistory: Boolean = true
    ): Flow<SseChatEvent>
    
    /**
     * 取消当前对话
     */
    fun cancel()
    
    /**
     * 清空对话历史缓存
     */
    fun clearConversationHistory()
    
    /**
     * 获取当前对话历史
     * @return 对话历史只读列表
     */
    fun getConversationHistory(): List<SseChatMessage>
    
    /**
     * 预热连接（默认不做任何操作）
     */
    suspend fun warmupConnection() {}
    
    /**
     * 获取会话信息
     * @return 会话信息，默认返回 null
     */
    fun getSessionInfo(): SessionInfo? = null
    
    /**
     * 清理当前会话中的过期数据
     */
    fun cleanupExpiredSessions() {}
    
    /**
     * 获取会话统计信息
     * @return 会话统计，默认返回 null
     */
    fun getSessionStats(): SessionStats? = null
}
