/*
 * Works like the API-key example, but its OkHttp client attaches a bearer token taken from
 * UserManager and it listens on the notifications endpoint. It connects in init and disconnects in
 * onCleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.SseAuthInterceptor
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

// 在 ViewModel 中使用
class AuthSseViewModel : ViewModel() {

    private val customOkHttpClient = OkHttpClient.Builder()
        .addInterceptor(SseAuthInterceptor.bearer { UserManager.getAccessToken() })
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val config = SseConfig(
        url = "https://api.example.com/sse/notifications"
    )

    private val client = SseLiveDataClient(config, customOkHttpClient)

    val events: LiveData<SseEvent> = client.events()

    /**
     * Kotlin initialises properties in declaration order, so this block runs after client is built
     * and connect never sees an uninitialised field.
     */
    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
