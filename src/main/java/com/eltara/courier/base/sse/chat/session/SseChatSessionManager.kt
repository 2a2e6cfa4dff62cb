/*
 * Keeps one process-wide registry of chat sessions keyed by id, checking expiry lazily against
 * config.sessionTimeoutMs on each access instead of with a timer. Lookups read the concurrent map
 * without locking, while creation runs under a coroutine Mutex and re-checks the map before
 * inserting. When the map is full, expired sessions are purged first, then the session with the
 * earliest createdAt is evicted. Counters for created, closed and recorded messages feed getStats.
 */
package com.eltara.courier.base.sse.chat.session

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * SSE 聊天会话管理
 * 提供会话创建、获取、删除、清理和监控能力
 */
class SseChatSessionManager private constructor() {

    private val sessions = ConcurrentHashMap<String, SseChatSession>()
    private val sessionMutex = Mutex()
    private val totalSessionsCreated = AtomicLong(0)
    private val totalSessionsClosed = AtomicLong(0)
    private val totalMessagesCount = AtomicLong(0)

    private val config = SessionManagerConfig()

    companion object {
        private const val TAG = "SseChatSessionManager"

        @Volatile
        private var INSTANCE: SseChatSessionManager? = null

        fun getInstance(): SseChatSessionManager {
            // Double-checked locking: the @Volatile read skips the monitor once INSTANCE is set,
            // and the second null check inside synchronized keeps two threads from each building a
            // manager.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SseChatSessionManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取或创建会话
     * 如果 sessionId 为 null，创建新会话
     */
    suspend fun getOrCreateSession(sessionId: String? = null): SseChatSession {
        val actualSessionId = sessionId ?: generateSessionId()

        // 检查现有会话
        val existingSession = sessions[actualSessionId]
        if (existingSession != null) {
            // A live session gets its activity refreshed and is returned without taking the mutex.
            if (!existingSession.isExpired(config.sessionTimeoutMs)) {
                existingSession.updateActivity()
                return existingSession
            } else {
                Timber.tag(TAG).d("会话已过期，创建新会话: $actualSessionId")
                // An expired entry is removed here, outside the lock, and counted as closed; a new
                // session is then created under the same id.
                removeSession(actualSessionId)
            }
        }

        // 创建新会话
        return sessionMutex.withLock {
            // Checked again under the lock because another coroutine may have created this id
            // after the unlocked lookup; return@withLock exits only the lambda.
            sessions[actualSessionId]?.takeIf { !it.isExpired(config.sessionTimeoutMs) }?.let {
                it.updateActivity()
                return@withLock it
            }

            // 检查会话数量限制
            if (sessions.size >= config.maxConcurrentSessions) {
                // 清理过期会话
                cleanupExpiredSessions()

                // 如果仍达到限制，移除最旧的会话
                if (sessions.size >= config.maxConcurrentSessions) {
                    Timber.tag(TAG).w("会话数量达到上限: ${sessions.size}")
                    // Only one session is evicted, so with maxConcurrentSessions = 10 and ten live
                    // sessions, the map drops to 9 and returns to 10 after the insert below.
                    removeOldestSession()
                }
            }

            val newSession = SseChatSession(actualSessionId)
            sessions[actualSessionId] = newSession
            totalSessionsCreated.incrementAndGet()

            Timber.tag(TAG).d("创建新会话: $actualSessionId, 当前会话数: ${sessions.size}")

            newSession
        }
    }

    /**
     * 获取会话（不创建）
     */
    fun getSession(sessionId: String): SseChatSession? {
        val session = sessions[sessionId]
        return if (session != null && !session.isExpired(config.sessionTimeoutMs)) {
            session
        } else {
            if (session != null) {
                Timber.tag(TAG).d("会话已过期: $sessionId")
                removeSession(sessionId)
            }
            null
        }
    }

    /**
     * 删除会话
     */
    private fun removeSession(sessionId: String) {
        // totalSessionsClosed grows only when an entry was actually present, so removing the same
        // id twice counts once.
        val removed = sessions.remove(sessionId)
        if (removed != null) {
            totalSessionsClosed.incrementAndGet()
            Timber.tag(TAG).d("移除会话: $sessionId")
        }
    }

    /**
     * 清理过期会话
     */
    fun cleanupExpiredSessions(): Int {
        // filter copies the matches into a new map, so removal below does not modify the
        // collection being iterated.
        val expiredSessions = sessions.filter { (_, session) ->
            session.isExpired(config.sessionTimeoutMs)
        }

        expiredSessions.forEach { (sessionId, _) ->
            removeSession(sessionId)
        }

        if (expiredSessions.isNotEmpty()) {
            Timber.tag(TAG).d("清理过期会话: ${expiredSessions.size} 个")
        }

        return expiredSessions.size
    }

    /**
     * 移除最旧的会话（按创建时间）
     */
    private fun removeOldestSession() {
        // Age is taken from createdAt, so a recently active but early-created session is evicted
        // first.
        val oldest = sessions.minByOrNull { it.value.createdAt }
        oldest?.let { (sessionId, _) ->
            removeSession(sessionId)
            Timber.tag(TAG).d("移除最老会话: $sessionId")
        }
    }

    /**
     * 获取所有活跃会话
     */
    fun getActiveSessions(): List<SseChatSession> {
        return sessions.values.filter { !it.isExpired(config.sessionTimeoutMs) }
    }

    /**
     * 获取会话统计信息
     */
    fun getStats(): SessionStats {
        val activeSessions = getActiveSessions()
        return SessionStats(
            totalSessionsCreated = totalSessionsCreated.get(),
            totalSessionsClosed = totalSessionsClosed.get(),
            activeSessionsCount = activeSessions.size,
            totalMessagesCount = totalMessagesCount.get(),
            averageMessagesPerSession = if (activeSessions.isNotEmpty()) {
                // Averages the sessions' own message counts, not totalMessagesCount; counts 2, 4
                // and 6 give 4.0.
                activeSessions.sumOf { it.getMessageCount() }.toDouble() / activeSessions.size
            } else {
                0.0
            }
        )
    }

    /**
     * 记录消息（用于统计）
     */
    internal fun recordMessage() {
        // Only the manager-wide counter changes; no session's own count is touched.
        totalMessagesCount.incrementAndGet()
    }

    /**
     * 清理所有会话
     */
    fun clearAllSessions() {
        val count = sessions.size
        // Clearing bypasses removeSession, so totalSessionsClosed does not grow here.
        sessions.clear()
        Timber.tag(TAG).d("清理所有会话: $count 个")
    }

    /**
     * 生成会话 ID
     */
    private fun generateSessionId(): String {
        // Yields ids such as "session_<millis>_<0..9999>".
        return "session_${System.currentTimeMillis()}_${(Math.random() * 10000).toInt()}"
    }
}
