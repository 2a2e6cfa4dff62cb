/*
 * Stands in for the SSE chat client by replaying a configurable canned reply as a timed stream of
 * events, with no network involved. sendMessage adds the user message to a shared history and
 * emits it. After a short wait it either emits an error or sends the reply in chunks, one per
 * delay, and then stores and emits the completed assistant message. The setters change fields that
 * each later collection of sendMessage reads.
 */
package com.eltara.courier.base.sse.chat.mock

import com.eltara.courier.base.sse.chat.core.ISseChatClient
import com.eltara.courier.base.sse.chat.model.ChatRole
import com.eltara.courier.base.sse.chat.model.SseChatEvent
import com.eltara.courier.base.sse.chat.model.SseChatMessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * 模拟SSE聊天仓库
 */
class SseChatMockRepository : ISseChatClient {
    
    companion object {
        private const val TAG = "SseChatMockRepository"
    }
    
    // 模拟响应配置
    private var shouldFail = false
    /**
     * Default reply text, which sendMessage splits into pieces of chunkSize characters.
     */
    private var mockResponse = "这是一个模拟的AI响应。我可以回答各种问题，提供帮助和建议。"
    private var chunkDelay = 50L // 每个块的延迟时间（毫秒）
    /**
     * Must be positive, because String.chunked throws IllegalArgumentException for zero or less
     * when the flow is collected.
     */
    private var chunkSize = 5 // 每次发送的字符数
    private var failureMessage = "模拟的错误"
    
    /**
     * Every collection of sendMessage shares this history, and all reads and writes lock on the
     * list itself.
     */
    private val conversationHistory = mutableListOf<SseChatMessage>()
    
    fun setMockResponse(response: String) {
        mockResponse = response
    }
    
    fun setChunkDelay(delayMs: Long) {
        chunkDelay = delayMs
    }
    
    fun setChunkSize(size: Int) {
        chunkSize = size
    }
    
    /**
     * 设置模拟失败配置
     */
    fun setShouldFail(shouldFail: Boolean, failureMessage: String = "模拟的错误") {
        this.shouldFail = shouldFail
        this.failureMessage = failureMessage
    }
    
    /**
     * Cold flow: nothing happens until it is collected, and each collection appends a new user
     * message to the history.
     */
    override fun sendMessage(
        content: String,
        includeHistory: Boolean
    ): Flow<SseChatEvent> = flow {
        Timber.tag(TAG).d("Mock发送消息: $content")
        
        // 创建用户消息
        val userMessage = SseChatMessage(
            role = ChatRole.USER,
            content = content
        )
        
        // 添加到对话历史
        synchronized(conversationHistory) {
            conversationHistory.add(userMessage)
        }
        
        // 发送用户消息事件
        emit(SseChatEvent.UserMessageSent(userMessage))
        
        // 模拟网络延迟
        delay(100)
        
        // On failure, the user message stays in the history and no assistant message is added.
        if (shouldFail) {
            // 模拟失败
            emit(SseChatEvent.ErrorOccurred(Exception(failureMessage), failureMessage))
            return@flow
        }
        
        // 创建助手消息
        val assistantMessage = SseChatMessage(
            role = ChatRole.ASSISTANT,
            content = "",
            isStreaming = true
        )
        
        // 发送响应开始事件
        emit(SseChatEvent.AssistantResponseStarted(assistantMessage.id))
        
        // 分块发送响应
        val chunks = mockResponse.chunked(chunkSize)
        // A 12-character reply with chunkSize 5 yields chunks of 5, 5 and 2 characters, taking
        // about 100 + 3×50 ms in all.
        var accumulatedContent = ""
        
        for (chunk in chunks) {
            delay(chunkDelay)
            accumulatedContent += chunk
            
            // 发送数据块事件
            emit(SseChatEvent.ChunkReceived(assistantMessage.id, chunk))
        }
        
        // 创建完整的助手消息
        val completeMessage = assistantMessage.copy(content = accumulatedContent, isStreaming = false)
        
        // 添加到对话历史
        synchronized(conversationHistory) {
            conversationHistory.add(completeMessage)
        }
        
        // 发送完成事件
        emit(SseChatEvent.AssistantResponseCompleted(completeMessage))
        
        Timber.tag(TAG).d("Mock消息接收完毕")
    }
    
    /**
     * Only logs, so a flow already running keeps emitting unless its collector is cancelled.
     */
    override fun cancel() {
        // 模拟取消操作，仅记录日志
        Timber.tag(TAG).d("Mock取消")
    }
    
    override fun getConversationHistory(): List<SseChatMessage> {
        // Returns a copy, so callers never see later appends or clears.
        return synchronized(conversationHistory) {
            conversationHistory.toList()
        }
    }
    
    override fun clearConversationHistory() {
        synchronized(conversationHistory) {
            conversationHistory.clear()
        }
        Timber.tag(TAG).d("Mock对话历史已清空")
    }
    
    override suspend fun warmupConnection() {
        // 模拟预热操作
        Timber.tag(TAG).d("Mock预热连接")
        delay(50) // 模拟预热延迟
    }
    
}
