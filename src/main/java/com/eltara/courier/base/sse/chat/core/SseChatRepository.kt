/*
 * Streams a chat exchange over SSE. sendMessage stores the user message, then sends either that
 * message alone or the full history through SseChatClient. It relays each text chunk as an event
 * and finally stores the assembled assistant reply. History lives in one of two stores: a
 * SseChatSession taken from the shared SseChatSessionManager on the first send when session
 * management is on, or a local synchronized list otherwise. Reads, clears and retries pick the
 * store by the same test. Failures in the stream reach callers as an ErrorOccurred event rather
 * than as a thrown exception.
 */
package com.eltara.courier.base.sse.chat.core

import com.eltara.courier.base.sse.chat.model.ChatRole
import com.eltara.courier.base.sse.chat.model.SseChatEvent
import com.eltara.courier.base.sse.chat.model.SseChatMessage
import com.eltara.courier.base.sse.chat.optimization.SseChatNetworkOptimizer
import com.eltara.courier.base.sse.chat.session.SessionInfo
import com.eltara.courier.base.sse.chat.session.SessionStats
import com.eltara.courier.base.sse.chat.session.SseChatSession
import com.eltara.courier.base.sse.chat.session.SseChatSessionManager
import com.eltara.courier.base.sse.exception.SseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * SSE Chat Repository
 * 聊天仓库层，集成会话管理和聊天功能
 */
class SseChatRepository(
    private val config: SseChatConfig,
    private val okHttpClient: OkHttpClient? = null,
    private val enableSessionManagement: Boolean = true,
    private val sessionId: String? = null
) : ISseChatClient {

    companion object {
        private const val TAG = "SseChatRepository"
    }

    // 优先使用传入的客户端，否则从配置创建优化的HTTP客户端
    private val optimizedClient by lazy {
        // Although this is lazy, chatClient's initializer reads it during construction, so the
        // client is resolved as soon as the repository is built.
        okHttpClient ?: SseChatNetworkOptimizer.createOptimizedClient(config)
    }

    // SSE聊天客户端
    private val chatClient = SseChatClient(config, optimizedClient)

    // 会话管理器
    private val sessionManager = if (enableSessionManagement) {
        // This is null when management is off. The `!!` in sendMessage depends on
        // enableSessionManagement being true whenever this is used.
        SseChatSessionManager.getInstance()
    } else null

    // 当前会话
    private var currentSession: SseChatSession? = null

    // 无会话时使用的本地对话历史
    private val _conversationHistory = mutableListOf<SseChatMessage>()

    override fun getConversationHistory(): List<SseChatMessage> {
            // With management enabled but before the first sendMessage, no session exists yet, so
            // this falls back to the local list. The local list is copied under its lock so
            // callers can iterate while another thread appends.
            if (enableSessionManagement && currentSession != null) {
                return currentSession!!.getMessages()
            }
            return synchronized(_conversationHistory) {
                _conversationHistory.toList()
            }
        }

    override fun getSessionInfo(): SessionInfo? = currentSession?.getSessionInfo()

    override fun getSessionStats(): SessionStats? = sessionManager?.getStats()

    override fun cleanupExpiredSessions() {
        sessionManager?.cleanupExpiredSessions()
    }

    /**
     * 预热连接
     */
    override suspend fun warmupConnection() {
        SseChatNetworkOptimizer.warmupConnection(config, optimizedClient)
    }

    /**
     * 发送消息并获取流式响应
     *
     * @param content 消息内容
     * @param includeHistory 是否包含历史对话
     * @return SseChatEvent流
     */
    override fun sendMessage(
        content: String,
        includeHistory: Boolean
    ): Flow<SseChatEvent> = flow {
        Timber.tag(TAG).d("发送消息: $content")

        // 获取或创建会话
        if (enableSessionManagement && currentSession == null) {
            // The constructor's sessionId, possibly null, is handed to getOrCreateSession. Later
            // calls reuse the stored session and skip this step.
            currentSession = sessionManager!!.getOrCreateSession(sessionId)
            Timber.tag(TAG).d("创建会话: ${currentSession!!.sessionId}")
        }

        // 创建用户消息
        val userMessage = SseChatMessage(
            role = ChatRole.USER,
            content = content,
            sessionId = currentSession?.sessionId
        )

        // 添加到会话
        if (enableSessionManagement && currentSession != null) {
            currentSession!!.addMessage(userMessage)
        } else {
            synchronized(_conversationHistory) {
                _conversationHistory.add(userMessage)
            }
        }

        emit(SseChatEvent.UserMessageSent(userMessage))

        // 准备发送的消息列表
        val messagesToSend = if (includeHistory) {
            // The history read here already holds userMessage, added just above, so it is not
            // appended a second time.
            getConversationHistory()
        } else {
            listOf(userMessage)
        }

        // 开始接收AI响应
        val assistantMessage = SseChatMessage(
            role = ChatRole.ASSISTANT,
            content = "",
            isStreaming = true,
            sessionId = currentSession?.sessionId
        )

        // The id created here ties every ChunkReceived event to the final message, because the
        // copy below keeps the same id.
        emit(SseChatEvent.AssistantResponseStarted(assistantMessage.id))

        // Chunks are concatenated in arrival order, e.g. "Hel" then "lo" gives "Hello".
        var currentContent = ""

        // 使用底层客户端的Flow接口
        chatClient.sendMessageAndReceiveStream(messagesToSend)
            .collect { chunk ->
                currentContent += chunk

                // 发送内容更新事件
                emit(SseChatEvent.ChunkReceived(assistantMessage.id, chunk))
            }

        // 创建完整的助手消息
        val finalAssistantMessage = assistantMessage.copy(
            content = currentContent,
            isStreaming = false
        )

        // 添加到会话
        if (enableSessionManagement && currentSession != null) {
            // This is reached only when the stream finished without throwing. On failure the user
            // message stays stored with no reply after it.
            currentSession!!.addMessage(finalAssistantMessage)
        } else {
            synchronized(_conversationHistory) {
                _conversationHistory.add(finalAssistantMessage)
            }
        }

        // 通知响应完成
        emit(SseChatEvent.AssistantResponseCompleted(finalAssistantMessage))

        Timber.tag(TAG).d("消息接收完毕，内容长度: ${currentContent.length}")

    }
        .onStart {
            Timber.tag(TAG).d("Flow开始")
        }
        .catch { throwable ->
            Timber.tag(TAG).e(throwable, "发送消息失败")
            // catch sees only exceptions from upstream of it. Other exceptions are wrapped in
            // SseException, and the original message is passed along separately.
            val error = when (throwable) {
                is SseException -> throwable
                else -> SseException("发送失败", throwable)
            }
            emit(SseChatEvent.ErrorOccurred(error, throwable.message))
        }
        .onCompletion { cause ->
            if (cause == null) {
                // This path also runs after catch has emitted an error event, since catch
                // completes the flow normally.
                Timber.tag(TAG).d("Flow正常完成")
            } else {
                Timber.tag(TAG).w(cause, "Flow异常完成")
            }
        }

    /**
     * 取消当前响应
     */
    override fun cancel() {
        Timber.tag(TAG).d("取消当前响应")
        // This only stops the underlying client and leaves both history stores unchanged.
        chatClient.cancel()
    }

    /**
     * 清空对话历史
     */
    override fun clearConversationHistory() {
        if (enableSessionManagement && currentSession != null) {
            currentSession!!.clearMessages()
        } else {
            synchronized(_conversationHistory) {
                _conversationHistory.clear()
            }
        }
        Timber.tag(TAG).d("对话历史已清空")
    }

    /**
     * 清空对话历史（向后兼容）
     */
    @Deprecated("使用 clearConversationHistory() 代替", ReplaceWith("clearConversationHistory()"))
    fun clearHistory() {
        clearConversationHistory()
    }

    /**
     * 删除指定消息
     */
    fun removeMessage(messageId: String): Boolean {
        // This acts on the local list only, even when a session is active. It returns true if at
        // least one message with the id was removed.
        return synchronized(_conversationHistory) {
            _conversationHistory.removeAll { it.id == messageId }
        }
    }

    /**
     * 重试最后一次消息
     * @return 返回重试消息的Flow，如果没有可重试的消息则返回null
     */
    fun retryLastMessage(): Flow<SseChatEvent>? {
        val session = if (enableSessionManagement) currentSession else null
        val lastMessage = if (session != null) {
            // Example: [U1, A1, U2, A2] loses A2, then U2, and the session is rebuilt as [U1, A1].
            // sendMessage then adds U2's text back as a new message. Only one trailing assistant
            // message is dropped.
            val messages = session.getMessages().toMutableList()
            // 移除最后一条助手消息
            if (messages.lastOrNull()?.role == ChatRole.ASSISTANT) {
                messages.removeAt(messages.size - 1)
            }
            // 找到最后一条用户消息
            messages.lastOrNull { it.role == ChatRole.USER }?.also { userMessage ->
                messages.remove(userMessage)
                session.clearMessages()
                messages.forEach { session.addMessage(it) }
            }
        } else synchronized(_conversationHistory) {
            // 移除最后一条助手消息
            if (_conversationHistory.lastOrNull()?.role == ChatRole.ASSISTANT) {
                // Here the last user message is found but not removed. The removal happens below
                // under a separate lock, so another thread can act on the list between the two
                // steps.
                _conversationHistory.removeAt(_conversationHistory.size - 1)
            }
            // 找到最后一条用户消息
            _conversationHistory.lastOrNull { it.role == ChatRole.USER }
        }

        return if (lastMessage != null) {
            Timber.tag(TAG).d("重试消息: ${lastMessage.content}")
            // 移除原始消息，避免重复
            synchronized(_conversationHistory) {
                _conversationHistory.remove(lastMessage)
            }
            // The flow is cold, so nothing is resent until the caller collects it. History is
            // always included.
            sendMessage(lastMessage.content, true)
        } else {
            Timber.tag(TAG).w("没有可重试的消息")
            // This is reached when no user message remains in the active store.
            null
        }
    }

}
