package com.eltara.courier.base.sse.extension

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlin.math.min
import kotlin.math.pow

import timber.log.Timber

/**
 * 重试策略：带指数退避的重试
 * 
 * 核心机制：
 * 1. Flow 异常时根据错误类型决定是否重试
 * 2. 使用指数退避策略计算重试延迟
 * 
 * @param policy 重试策略配置
 */
fun <T> Flow<T>.retryWithPolicy(policy: SseRetryPolicy): Flow<T> = retryWhen { cause: Throwable, attempt: Long ->
    val shouldRetry = policy.retryCondition(cause)
    
    if (!shouldRetry) {
        Timber.w("错误不满足重试条件: ${cause.javaClass.simpleName}")
        // Returning false stops retrying and lets cause reach the collector; with the default
        // condition this happens for every exception except the network, timeout and connection
        // types.
        return@retryWhen false
    }
    
    // 检查是否达到最大重试次数
    if (policy.maxRetries != -1 && attempt >= policy.maxRetries) {
        // attempt is zero-based, so maxRetries = 5 allows attempts 0 to 4, which is five retries;
        // -1 skips this limit entirely.
        Timber.w("已达到最大重试次数: ${policy.maxRetries}")
        return@retryWhen false
    }
    
    // 计算延迟时间（指数退避）
    val delayTime = calculateRetryDelay(
        attempt = attempt,
        baseDelay = policy.baseRetryDelay,
        maxDelay = policy.maxRetryDelay,
        backoffMultiplier = policy.backoffMultiplier
    )
    
    // attempt + 1 makes the log count from one. The first retry (attempt 0) waits exactly
    // baseDelay, for example 1000ms with the defaults.
    Timber.d("准备重连 (第 ${attempt + 1} 次)，延迟 ${delayTime}ms，原因: ${cause.message}")
    
    // 延迟一段时间后再重试
    delay(delayTime)
    // Returning true resubscribes the upstream flow from the beginning once the delay has
    // finished.
    true
}

/**
 * 计算重试延迟时间（指数退避算法）
 * 
 * 公式：min(baseDelay * (backoffMultiplier ^ attempt), maxDelay)
 * 
 * 示例（baseDelay=1000, multiplier=1.5）：
 * - 第1次：1000ms
 * - 第2次：1500ms
 * - 第3次：2250ms
 * - 第4次：3375ms
 * - 第5次：5062ms
 * - 第6次：7593ms
 * - 第7次：11390ms
 * - 第8次：17085ms
 * - 第9次：25628ms
 * - 第10次：30000ms（达到 maxDelay）
 */
private fun calculateRetryDelay(
    attempt: Long,
    baseDelay: Long,
    maxDelay: Long,
    backoffMultiplier: Double
): Long {
    // 计算指数退避后的延迟时间
    // 当 attempt = 0 时，delay = baseDelay
    // 当 attempt = 1 时，delay = baseDelay * backoffMultiplier
    // 当 attempt = 2 时，delay = baseDelay * backoffMultiplier^2
    val exponentialDelay = (baseDelay * backoffMultiplier.pow(attempt.toInt())).toLong()
    
    // 取 exponentialDelay 和 maxDelay 中的较小值
    return min(exponentialDelay, maxDelay)
}

/**
 * 重试策略：使用默认配置
 * 
 * 默认重试策略：
 * - 最大重试次数：5次
 * - 基础延迟：1000ms
 * - 最大延迟：30000ms（30秒）
 * - 退避乘数：1.5
 */
fun <T> Flow<T>.retryWithDefaultPolicy(): Flow<T> = retryWithPolicy(SseRetryPolicy())

/**
 * 重试策略：无限重试
 * 
 * 特点：
 * - 无最大重试次数限制
 * - 使用指数退避策略
 * - 可配置延迟时间
 * 
 * @param baseRetryDelay 基础延迟时间（毫秒），默认1000ms
 * @param maxRetryDelay 最大延迟时间（毫秒），默认30000ms
 */
fun <T> Flow<T>.retryInfinitely(
    baseRetryDelay: Long = 1000,
    maxRetryDelay: Long = 30000
): Flow<T> = retryWithPolicy(
    SseRetryPolicy(
        maxRetries = -1,  // 表示无限重试
        baseRetryDelay = baseRetryDelay,
        maxRetryDelay = maxRetryDelay
    )
)

/**
 * 重试策略：快速重连
 * 
 * 特点：
 * - 最大重试次数较多（10次）
 * - 初始延迟较短（500ms）
 * - 最大延迟较短（5000ms）
 */
fun <T> Flow<T>.retryQuickly(): Flow<T> = retryWithPolicy(
    SseRetryPolicy(
        maxRetries = 10,
        baseRetryDelay = 500,
        maxRetryDelay = 5000,
        backoffMultiplier = 1.2
    )
)

/**
 * 重试策略：慢速重连
 * 
 * 特点：
 * - 最大重试次数较多（20次）
 * - 初始延迟较长（5000ms）
 * - 最大延迟较长（300000ms = 5分钟）
 */
fun <T> Flow<T>.retrySlowly(): Flow<T> = retryWithPolicy(
    SseRetryPolicy(
        maxRetries = 20,
        baseRetryDelay = 5000,
        maxRetryDelay = 300000,
        backoffMultiplier = 2.0
    )
)
