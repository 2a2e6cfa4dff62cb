/*
 * Builds an SSE config with two example interceptors, creates a LiveData client over the shared
 * default OkHttpClient, connects on construction and disconnects when the ViewModel is cleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent

/**
 * 自定义拦截器示例
 */
class CustomInterceptorViewModel : ViewModel() {

    private val config = SseConfig(
        url = "https://api.example.com/sse",
        interceptors = listOf(
            // 加密数据拦截器
            EncryptionInterceptor(encryptionKey = "your-secret-key"),
            // 重试计数拦截器
            RetryCountInterceptor()
        )
    )

    private val client = SseLiveDataClient(
        config = config,
        okHttpClient = SseManager.getDefaultOkHttpClient()
    )

    /**
     * Kotlin runs initializers and init blocks in source order, so this LiveData is taken from the
     * client before connect is called below.
     */
    val events: LiveData<SseEvent> = client.events()

    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
