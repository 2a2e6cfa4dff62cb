/*
 * Subscribes to an SSE endpoint through an EventFilterInterceptor whose lambda passes only events
 * typed notification, exposing the result as LiveData; the client connects on construction and
 * disconnects when the ViewModel is cleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.EventFilterInterceptor
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent

/**
 * 事件过滤示例
 */
class FilteredSseViewModel : ViewModel() {

    private val config = SseConfig(
        url = "https://api.example.com/sse/all",
        interceptors = listOf(
            // 只允许特定类型的事件通过
            EventFilterInterceptor { event ->
                when (event.event) {
                    "notification" -> event
                    else -> null
                }
            }
        )
    )

    private val client = SseLiveDataClient(
        config = config,
        okHttpClient = SseManager.getDefaultOkHttpClient()
    )

    val notifications: LiveData<SseEvent> = client.events()

    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
