/*
 * Collects SSE metrics through one MetricsInterceptor instance shared between the config and a
 * reporting loop. The loop, started in init after connect, waits sixty seconds, reads the metrics,
 * logs them with Timber and then resets the counters, so each report covers roughly one interval.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.MetricsInterceptor
import com.eltara.courier.base.sse.interceptor.SseMetrics
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 监控指标示例
 */
class MetricsSseViewModel : ViewModel() {

    /**
     * Held in a field so the loop below reads and resets the same instance the client runs.
     */
    private val metricsInterceptor = MetricsInterceptor()

    private val config = SseConfig(
        url = "https://api.example.com/sse",
        interceptors = listOf(metricsInterceptor)
    )

    private val client = SseLiveDataClient(
        config = config,
        okHttpClient = SseManager.getDefaultOkHttpClient()
    )

    val events: LiveData<SseEvent> = client.events()

    // 定期上报监控指标
    init {
        client.connect()

        // 每分钟上报一次指标
        viewModelScope.launch {
            // The loop never exits on its own; it stops when viewModelScope is cancelled as the
            // ViewModel is cleared.
            while (true) {
                delay(60000) // 60秒
                val metrics = metricsInterceptor.getMetrics()
                reportMetrics(metrics)
                metricsInterceptor.reset()
            }
        }
    }

    private fun reportMetrics(metrics: SseMetrics) {
        Timber.d("SSE Metrics: $metrics")
    }

    override fun onCleared() {
        client.disconnect()
    }
}
