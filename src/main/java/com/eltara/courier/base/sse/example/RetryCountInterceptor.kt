/*
 * Counts onError calls, logging a warning each time; getRetryCount reads the count and reset sets
 * it back to zero.
 */
package com.eltara.courier.base.sse.example

import com.eltara.courier.base.sse.interceptor.SseInterceptor
import timber.log.Timber

/**
 * 重试计数拦截器
 */
class RetryCountInterceptor : SseInterceptor {

    private var retryCount = 0

    override fun onError(throwable: Throwable) {
        retryCount++
        Timber.w("SSE 连接失败，已重试 $retryCount 次")

        // 重试次数过多时输出错误日志
        if (retryCount > 10) {
            Timber.e("SSE 重试次数过多，可能需要人工介入")
        }
    }

    fun getRetryCount(): Int = retryCount

    fun reset() {
        retryCount = 0
    }
}
