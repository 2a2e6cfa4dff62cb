/*
 * Replaces the User-Agent of each request with one fixed string chosen when the interceptor is
 * created. One factory takes the string as given. The other assembles it from an app name and
 * version plus the device's SDK level and model.
 */
package com.eltara.courier.base.sse.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * SSE User-Agent 拦截器
 * 
 * 为 SSE 请求添加自定义 User-Agent
 * 
 * 使用示例：
 * ```kotlin
 * val interceptor = SseUserAgentInterceptor.default("MyApp", "1.0")
 * // 或
 * val interceptor = SseUserAgentInterceptor.custom("MyApp/1.0 (Android)")
 * ```
 */
class SseUserAgentInterceptor private constructor(
    private val userAgent: String
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        val newRequest = originalRequest.newBuilder()
            .removeHeader("User-Agent")  // 移除默认 User-Agent
            .header("User-Agent", userAgent)  // 添加自定义 User-Agent
            .build()
        
        // Runs on every request, so the full string appears in debug logs each time.
        Timber.tag(TAG).d("User-Agent: $userAgent")
        
        return chain.proceed(newRequest)
    }
    
    companion object {
        private const val TAG = "SseUserAgentInterceptor"
        
        /**
         * 创建默认 User-Agent
         * 格式：appName/appVersion (Android SDK版本号; 设备型号)
         */
        @JvmStatic
        fun default(
            appName: String,
            appVersion: String
        ): SseUserAgentInterceptor {
            val osVersion = Build.VERSION.SDK_INT
            val deviceModel = "${Build.MODEL}"
            // Example: "Shop" and "2.1" on API level 33 give "Shop/2.1 (Android 33; " followed by
            // the model and ")". The number is the SDK integer, not the release name.
            val userAgent = "$appName/$appVersion (Android $osVersion; $deviceModel)"
            return SseUserAgentInterceptor(userAgent)
        }
        
        /**
         * 创建自定义 User-Agent
         */
        @JvmStatic
        fun custom(userAgent: String): SseUserAgentInterceptor {
            return SseUserAgentInterceptor(userAgent)
        }
    }
}
