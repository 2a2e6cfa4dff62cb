/*
 * Example ViewModel whose OkHttp client adds a set of shared headers to the SSE request through
 * SsePublicParamsInterceptor. It connects on creation and disconnects in onCleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.SsePublicParamsInterceptor
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

// 在 ViewModel 中使用
class CommonParamsSseViewModel : ViewModel() {

    private val customOkHttpClient = OkHttpClient.Builder()
        .addInterceptor(
            SsePublicParamsInterceptor.builder()
                .addStaticHeader("X-App-Version", BuildConfig.VERSION_NAME)
                .addStaticHeader("X-Platform", "Android")
                .addStaticHeader("X-Channel", "GooglePlay")
                .addDynamicHeader("X-Device-Id") { DeviceManager.getDeviceId() }
                .addDynamicHeader("X-User-Id") { UserManager.getUserId() }
                .addDynamicHeader("X-Timestamp") { System.currentTimeMillis().toString() }
                .build()
        )
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val config = SseConfig(
        url = "https://api.example.com/sse"
    )

    private val client = SseLiveDataClient(config, customOkHttpClient)

    val events: LiveData<SseEvent> = client.events()

    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
