/*
 * Builds a custom OkHttpClient that adds auth, public header, User-Agent and device info
 * interceptors plus connect and read timeouts, then hands it to an SSE LiveData client in place of
 * the default one. The SseConfig itself carries no SSE interceptors, so all request shaping
 * happens at the OkHttp layer. Both events and connection state are exposed as LiveData; the
 * client connects in init and disconnects in onCleared.
 */
package com.eltara.courier.base.sse.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.eltara.courier.base.sse.client.SseLiveDataClient
import com.eltara.courier.base.sse.interceptor.SseAuthInterceptor
import com.eltara.courier.base.sse.interceptor.SseDeviceInfoInterceptor
import com.eltara.courier.base.sse.interceptor.SsePublicParamsInterceptor
import com.eltara.courier.base.sse.interceptor.SseUserAgentInterceptor
import com.eltara.courier.base.sse.model.SseConfig
import com.eltara.courier.base.sse.model.SseEvent
import com.eltara.courier.base.sse.model.SseStateEvent
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 生产环境配置示例
 */
class ProductionSseViewModel : ViewModel() {

    // 自定义 OkHttpClient
    private val customOkHttpClient = OkHttpClient.Builder()
        // 1. 认证拦截器
        .addInterceptor(
            SseAuthInterceptor.bearer { UserManager.getAccessToken() }
        )
        // 2. 公共参数拦截器
        .addInterceptor(
            SsePublicParamsInterceptor.builder()
                .addStaticHeader("X-App-Version", "1.0.0")
                .addStaticHeader("X-Platform", "Android")
                .addDynamicHeader("X-Device-Id") { DeviceManager.getDeviceId() }
                .addDynamicHeader("X-User-Id") { UserManager.getUserId() }
                .addDynamicHeader("X-Timestamp") { System.currentTimeMillis().toString() }
                .build()
        )
        // 3. User-Agent 拦截器
        .addInterceptor(
            SseUserAgentInterceptor.default("CourierApp", "1.0.0")
        )
        // 4. 设备信息拦截器
        .addInterceptor(
            SseDeviceInfoInterceptor.builder()
                .includeDeviceId { DeviceManager.getDeviceId() }
                .includeDeviceModel()
                .includeOsVersion()
                .includeNetworkType { NetworkManager.getNetworkType() }
                .build()
        )
        // 5. 超时配置
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val config = SseConfig(
        url = "https://api.example.com/sse"
    )

    /**
     * Uses customOkHttpClient, so the token, header, device and timeout settings apply to this
     * connection; the other examples use SseManager.getDefaultOkHttpClient instead.
     */
    private val client = SseLiveDataClient(
        config = config,
        okHttpClient = customOkHttpClient
    )

    val events: LiveData<SseEvent> = client.events()
    /**
     * Unlike the other examples, this also exposes the client's state stream as LiveData, taken
     * before connect runs in init.
     */
    val state: LiveData<SseStateEvent> = client.state()

    init {
        client.connect()
    }

    override fun onCleared() {
        client.disconnect()
    }
}
