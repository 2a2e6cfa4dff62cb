package com.eltara.courier.base.sse.extension

import com.eltara.courier.base.sse.exception.SseClosedException
import com.eltara.courier.base.sse.exception.SseConnectionException
import com.eltara.courier.base.sse.exception.SseNetworkException
import com.eltara.courier.base.sse.exception.SseReconnectFailedException
import com.eltara.courier.base.sse.exception.SseTimeoutException

/**
 * SSE 重试策略配置
 */
data class SseRetryPolicy(
    /**
     * 最大重试次数（-1 表示无限重试）
     */
    val maxRetries: Int = 5,
    
    /**
     * 基础重试延迟时间（毫秒）
     */
    val baseRetryDelay: Long = 1000,
    
    /**
     * 最大重试延迟时间（毫秒）
     */
    val maxRetryDelay: Long = 30000,
    
    /**
     * 指数退避的基数
     */
    val backoffMultiplier: Double = 1.5,
    
    /**
     * 重试条件判断
     */
    val retryCondition: (Throwable) -> Boolean = { error: Throwable ->
        when (error) {
            is SseNetworkException,
            is SseTimeoutException,
            is SseConnectionException -> true
            // 重连失败和流关闭不触发重试
            is SseReconnectFailedException,
            is SseClosedException -> false
            else -> false
        }
    }
)
