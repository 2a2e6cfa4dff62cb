/*
 * Adds optional device description headers to every request that passes through this OkHttp
 * Interceptor. A Builder records which headers to include, all off by default, and build() copies
 * those choices into an interceptor whose settings cannot change afterwards. On each intercept the
 * two providers are called again, while the model and OS strings are read from android.os.Build. A
 * header is set only for the parts that were enabled.
 */
package com.eltara.courier.base.sse.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * 设备信息拦截器
 *
 * 功能：自动添加设备信息到请求头
 *
 * 使用示例：
 * ```kotlin
 * val interceptor = SseDeviceInfoInterceptor.builder()
 *     .includeDeviceId { deviceManager.getDeviceId() }
 *     .includeDeviceModel()
 *     .includeOsVersion()
 *     .includeNetworkType { networkManager.getNetworkType() }
 *     .build()
 * ```
 */
class SseDeviceInfoInterceptor private constructor(
    private val deviceIdProvider: (() -> String)?,
    private val includeDeviceModel: Boolean,
    private val includeOsVersion: Boolean,
    private val networkTypeProvider: (() -> String)?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // 设备ID
        deviceIdProvider?.invoke()?.let { deviceId ->
            requestBuilder.header("X-Device-Id", deviceId)
        }

        // 设备型号
        if (includeDeviceModel) {
            // Joins manufacturer and model with a single space.
            val model = "${Build.MANUFACTURER} ${Build.MODEL}"
            requestBuilder.header("X-Device-Model", model)
        }

        // 系统版本
        if (includeOsVersion) {
            // Build.VERSION.RELEASE is the user-visible version string, and the value gets an
            // "Android " prefix.
            val osVersion = "Android ${Build.VERSION.RELEASE}"
            requestBuilder.header("X-OS-Version", osVersion)
        }

        // 网络类型
        networkTypeProvider?.invoke()?.let { networkType ->
            requestBuilder.header("X-Network-Type", networkType)
        }

        // This is logged even when nothing was enabled and no header was added.
        Timber.tag("SseDeviceInfo").d("已添加设备信息")

        // Each header() call above replaces an existing header of the same name instead of
        // appending a second one.
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Each include method returns the Builder for chaining. Calling a provider method twice keeps
     * the last provider.
     */
    class Builder {
        private var deviceIdProvider: (() -> String)? = null
        private var includeDeviceModel: Boolean = false
        private var includeOsVersion: Boolean = false
        private var networkTypeProvider: (() -> String)? = null

        fun includeDeviceId(provider: () -> String) = apply {
            this.deviceIdProvider = provider
        }

        fun includeDeviceModel() = apply {
            this.includeDeviceModel = true
        }

        fun includeOsVersion() = apply {
            this.includeOsVersion = true
        }

        fun includeNetworkType(provider: () -> String) = apply {
            this.networkTypeProvider = provider
        }

        /**
         * A Builder with no include calls yields an interceptor that adds no headers but still
         * logs and proceeds.
         */
        fun build(): SseDeviceInfoInterceptor {
            return SseDeviceInfoInterceptor(
                deviceIdProvider = deviceIdProvider,
                includeDeviceModel = includeDeviceModel,
                includeOsVersion = includeOsVersion,
                networkTypeProvider = networkTypeProvider
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
