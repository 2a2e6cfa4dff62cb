/*
 * Attaches a LoggingInterceptor with a fixed tag to the SSE config, builds a LiveData client on
 * the default OkHttpClient and keeps it connected for the ViewModel's lifetime, from init until
 * onCleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.LoggingInterceptor
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent

/**
 * 日志拦截示例
 */
class LoggingSseViewModel : ViewModel() {

    private val config = SseConfig(
        url = "https://api.example.com/sse",
        interceptors = listOf(
            // 添加日志拦截器（用于调试）
            LoggingInterceptor(
                tag = "SSE-Notifications",
                verbose = true  // 开启事件日志
            )
        )
    )

    private val client = SseLiveDataClient(
        config = config,
        okHttpClient = SseManager.getDefaultOkHttpClient()
    )

    val events: LiveData<SseEvent> = client.events()

    /**
     * connect runs only after config, client and events are initialized, since Kotlin runs
     * property initializers and init blocks in the order written.
     */
    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
