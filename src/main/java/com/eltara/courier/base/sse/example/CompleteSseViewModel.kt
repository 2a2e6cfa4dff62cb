/*
 * Fullest example: the stream's interceptors for auth, logging, metrics and event filtering are
 * listed in SseConfig rather than on the OkHttp client. The ViewModel exposes events, connection
 * state and the collected metrics.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.AuthInterceptor
import com.eltara.courier.base.sse.interceptor.EventFilterInterceptor
import com.eltara.courier.base.sse.interceptor.LoggingInterceptor
import com.eltara.courier.base.sse.interceptor.MetricsInterceptor
import com.eltara.courier.base.sse.interceptor.SseMetrics
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseStateEvent

/**
 * 完整的 SSE ViewModel 示例。
 */
class CompleteSseViewModel : ViewModel() {
    /**
     * Kept as a field so that getMetrics queries the same instance that is placed in the
     * interceptor list.
     */
    private val metricsInterceptor = MetricsInterceptor()
    /**
     * The filter lambda returns either the event itself or null. Data "important update" passes,
     * event type "critical" passes with any data, and anything else maps to null.
     */
    private val config = SseConfig(
        url = "https://api.example.com/sse",
        interceptors = listOf(
            AuthInterceptor { UserManager.getAccessToken() },
            LoggingInterceptor("SSE", BuildConfig.DEBUG),
            metricsInterceptor,
            EventFilterInterceptor { event ->
                // 只保留 data 含 important 或类型为 critical 的事件
                event.takeIf { it.data.contains("important") || it.event == "critical" }
            }
        )
    )
    private val client = SseLiveDataClient(config, SseManager.defaultOkHttpClient)

    // 暴露 LiveData 给 UI
    val events: LiveData<SseEvent> = client.events()
    val state: LiveData<SseStateEvent> = client.state()

    // 暴露指标数据
    fun getMetrics(): SseMetrics = metricsInterceptor.getMetrics()

    init {
        client.connect()
    }

    override fun onCleared() {
        // ViewModel 销毁时断开连接
        client.disconnect()
    }
}
