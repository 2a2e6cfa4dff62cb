/*
 * Counts connection attempts, delivered events, errors and total event payload characters across
 * every connection that passes through one instance. getMetrics returns these as an SseMetrics
 * snapshot, and reset zeroes them.
 */
package com.eltara.courier.base.sse.interceptor

import com.eltara.courier.base.sse.model.SseEvent
import okhttp3.Request

/**
 * 指标收集拦截器
 *
 * 收集 SSE 连接指标（连接次数、事件数、错误数、数据量等）
 */
class MetricsInterceptor : SseInterceptor {

    private var connectCount: Int = 0
    private var eventCount: Int = 0
    private var errorCount: Int = 0
    /**
     * Sums String.length, which counts UTF-16 characters rather than bytes.
     */
    private var totalDataSize: Long = 0

    override fun beforeConnect(request: Request): Request {
        connectCount++
        return request
    }

    override fun afterEvent(event: SseEvent) {
        eventCount++
        totalDataSize += event.data.length
    }

    override fun onError(throwable: Throwable) {
        errorCount++
    }

    /**
     * 获取指标快照
     */
    fun getMetrics(): SseMetrics {
        // The average uses Long integer division and is 0 when there are no events; for example,
        // 10 characters over 3 events gives 3.
        return SseMetrics(
            connectCount = connectCount,
            eventCount = eventCount,
            errorCount = errorCount,
            totalDataSize = totalDataSize,
            averageDataSize = if (eventCount > 0) totalDataSize / eventCount else 0
        )
    }

    /**
     * 重置指标
     */
    fun reset() {
        connectCount = 0
        eventCount = 0
        errorCount = 0
        totalDataSize = 0
    }
}
