/*
 * Smallest example: a ViewModel that connects with the shared default OkHttp client from
 * SseManager and exposes both events and connection state as LiveData until onCleared disconnects.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.manager.SseManager
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseStateEvent

// 在 ViewModel 中使用
class BasicSseViewModel : ViewModel() {

    private val config = SseConfig(
        url = "https://api.example.com/sse"
    )

    /**
     * Both LiveData below come from this one client, so events and state describe the same
     * connection.
     */
    private val client = SseLiveDataClient(config, SseManager.defaultOkHttpClient)

    // 获取事件 LiveData
    val events: LiveData<SseEvent> = client.events()

    // 获取状态 LiveData
    val state: LiveData<SseStateEvent> = client.state()

    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
