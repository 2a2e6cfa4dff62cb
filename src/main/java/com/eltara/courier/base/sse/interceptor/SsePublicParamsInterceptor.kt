/*
 * Adds a shared set of headers to every request passing through an OkHttp chain: fixed pairs, and
 * pairs whose values a lambda computes on each call. A Builder collects both kinds into mutable
 * maps, and build() copies them into the interceptor, so later builder changes do not reach an
 * interceptor already built. At request time static headers are applied first, then dynamic ones.
 * Both use header(), which replaces any existing value under that name.
 */
package com.eltara.courier.base.sse.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * SSE 公共参数拦截器
 * 
 * 自动为所有 SSE 请求添加公共参数（静态 Header 与每次请求时取值的动态 Header）
 * 
 * 使用示例：
 * ```kotlin
 * // 静态参数
 * val interceptor1 = SsePublicParamsInterceptor.builder()
 *     .addStaticHeader("appKey", appKey)
 *     .build()
 * 
 * // 动态参数
 * val interceptor2 = SsePublicParamsInterceptor.builder()
 *     .addDynamicHeader("openId") { currentOpenId() }
 *     .build()
 * ```
 */
class SsePublicParamsInterceptor private constructor(
    private val staticHeaders: Map<String, String>,
    private val dynamicHeaders: Map<String, () -> String?>
) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        
        // 构建新请求
        val requestBuilder = originalRequest.newBuilder()
        
        // 1. 添加静态参数
        staticHeaders.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        
        // 2. 添加动态参数
        dynamicHeaders.forEach { (key, valueProvider) ->
            val value = valueProvider()
            // Null, empty or whitespace-only values are skipped rather than sent. In that case a
            // static header or the original request's header of the same name stays in place.
            // Otherwise a dynamic value overrides a static one with the same key.
            if (!value.isNullOrBlank()) {
                requestBuilder.header(key, value)
            } else {
                Timber.tag(TAG).w("动态Header [$key] 值为空，跳过")
            }
        }
        
        // The dynamic count is the number of registered providers, including any skipped above.
        Timber.tag(TAG).d("已添加公共参数: 静态${staticHeaders.size}个, 动态${dynamicHeaders.size}个")
        
        return chain.proceed(requestBuilder.build())
    }
    
    /**
     * 构建器入口
     */
    companion object {
        private const val TAG = "SsePublicParamsInterceptor"
        
        @JvmStatic
        fun builder() = Builder()
    }
    
    /**
     * Builder 模式构建
     */
    class Builder {
        private val staticHeaders = mutableMapOf<String, String>()
        private val dynamicHeaders = mutableMapOf<String, () -> String?>()
        
        /**
         * 添加静态 Header
         * @param key Header 键
         * @param value Header 值（固定值）
         */
        fun addStaticHeader(key: String, value: String): Builder {
            // Adding the same key again replaces the earlier value; only the last one is sent.
            staticHeaders[key] = value
            return this
        }
        
        /**
         * 添加多个静态 Header
         */
        fun addStaticHeaders(headers: Map<String, String>): Builder {
            staticHeaders.putAll(headers)
            return this
        }
        
        /**
         * 添加动态 Header
         * @param key Header 键
         * @param valueProvider Header 值提供者（每次请求时调用，值为空时跳过）
         */
        fun addDynamicHeader(key: String, valueProvider: () -> String?): Builder {
            // The provider is stored, not called, so its value is read fresh on every intercepted
            // request.
            dynamicHeaders[key] = valueProvider
            return this
        }
        
        /**
         * 构建拦截器
         */
        fun build(): SsePublicParamsInterceptor {
            return SsePublicParamsInterceptor(
                staticHeaders = staticHeaders.toMap(),
                dynamicHeaders = dynamicHeaders.toMap()
            )
        }
    }
}
