/*
 * Holds one conversation's message history and the timing data used to judge idleness. addMessage
 * appends under the list's lock, increments the counter, refreshes lastActivityTime and reports to
 * the singleton SseChatSessionManager, and the readers take the same lock. Idle time and expiry
 * are both derived from lastActivityTime. messageCounter counts every message ever added and
 * clearMessages does not reset it, so SessionInfo.messageCount can be larger than the current list
 * size.
 */
package com.eltara.courier.base.sse.chat.session

import com.eltara.courier.base.sse.chat.model.SseChatMessage
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

/**
 * SSE聊天会话类
 * 
 * 表示一个AI对话会话，包含会话ID和消息历史
 * 
 * @param sessionId 会话唯一标识符
 */
class SseChatSession(val sessionId: String) {

    companion object {
        private const val TAG = "SseChatSession"
    }

    /**
     * 创建时间
     */
    val createdAt: Long = System.currentTimeMillis()

    /**
     * 最后活跃时间（线程安全）
     */
    private val lastActivityTime = AtomicLong(System.currentTimeMillis())

    /**
     * 消息列表（通过 synchronized 保护）
     */
    private val messages = mutableListOf<SseChatMessage>()

    /**
     * 消息计数器
     */
    private val messageCounter = AtomicLong(0)

    /**
     * 添加消息到会话历史
     * 
     * @param message 要添加的消息
     */
    fun addMessage(message: SseChatMessage) {
        // The lock stays held during the manager's recordMessage call, so that call runs while
        // this session's list is locked.
        synchronized(messages) {
            messages.add(message)
            messageCounter.incrementAndGet()
            updateActivity()
            
            // 记录消息到会话管理器统计
            SseChatSessionManager.getInstance().recordMessage()
            
            Timber.tag(TAG).v("添加消息到会话: $sessionId, 当前消息数: ${messages.size}")
        }
    }

    /**
     * 获取所有消息历史
     * 
     * @return 消息列表的副本
     */
    fun getMessages(): List<SseChatMessage> {
        synchronized(messages) {
            // Returns a copy, so the caller can iterate it while other threads keep adding.
            return messages.toList()
        }
    }

    /**
     * 获取最近N条消息
     * 
     * @param count 消息数量
     * @return 最近的消息列表
     */
    fun getRecentMessages(count: Int): List<SseChatMessage> {
        synchronized(messages) {
            // A count larger than the list returns every message, and a negative count makes
            // takeLast throw IllegalArgumentException.
            return messages.takeLast(count)
        }
    }

    /**
     * 获取最后一条消息
     * 
     * @return 最后一条消息，如果没有消息则返回null
     */
    fun getLastMessage(): SseChatMessage? {
        synchronized(messages) {
            return messages.lastOrNull()
        }
    }

    /**
     * 获取消息数量
     * 
     * @return 消息总数
     */
    fun getMessageCount(): Int {
        return messages.size
    }

    /**
     * 清空所有历史消息
     * 
     * 注意：这会清除会话的所有消息历史，但保留会话ID
     */
    fun clearMessages() {
        synchronized(messages) {
            val oldCount = messages.size
            // Only the list is emptied; messageCounter and lastActivityTime stay unchanged.
            messages.clear()
            Timber.tag(TAG).d("清空会话消息: $sessionId, 清除 $oldCount 条消息")
        }
    }

    /**
     * 更新活跃时间（在添加消息时自动调用）
     */
    internal fun updateActivity() {
        lastActivityTime.set(System.currentTimeMillis())
    }

    /**
     * 检查会话是否过期
     * 
     * @param timeoutMs 超时时间（毫秒）
     * @return true 如果会话已过期
     */
    fun isExpired(timeoutMs: Long): Boolean {
        val idleTime = System.currentTimeMillis() - lastActivityTime.get()
        // The comparison is strict: with timeoutMs 1800000, an idle time of exactly 1800000 ms is
        // not expired, and 1800001 ms is.
        return idleTime > timeoutMs
    }

    /**
     * 获取会话空闲时间（毫秒）
     * 
     * @return 自上次活跃以来的时间（毫秒）
     */
    fun getIdleTime(): Long {
        return System.currentTimeMillis() - lastActivityTime.get()
    }

    /**
     * 获取会话信息
     * 
     * @return 会话信息数据类
     */
    fun getSessionInfo(): SessionInfo {
        // lastActivity and idleTime each read lastActivityTime separately, so an update on another
        // thread between the two reads can make them disagree.
        return SessionInfo(
            sessionId = sessionId,
            messageCount = messageCounter.get(),
            createdAt = createdAt,
            lastActivity = lastActivityTime.get(),
            idleTime = System.currentTimeMillis() - lastActivityTime.get()
        )
    }

    override fun toString(): String {
        return "SseChatSession(sessionId='$sessionId', messages=${messageCounter.get()}, idleTime=${getIdleTime()}ms)"
    }
}
