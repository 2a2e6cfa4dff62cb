/*
 * An OkHttp Interceptor that asks a provider for a credential on every request and, when the
 * credential is not blank, adds the headers that a builder function derives from it before the
 * request proceeds. The three factories fix the header shape: a Bearer Authorization header, a
 * single named API key header, or any map the caller supplies. A blank credential lets the request
 * through untouched.
 */
package com.eltara.courier.base.sse.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * SSE 认证拦截器
 *
 * 功能：自动添加认证信息到 SSE 连接请求
 *
 * 支持的认证方式：
 * - Bearer Token
 * - API Key
 * - 自定义 Header
 *
 * 使用示例：
 * ```kotlin
 * // Bearer Token
 * SseAuthInterceptor.bearer { userManager.getToken() }
 *
 * // API Key
 * SseAuthInterceptor.apiKey("X-API-Key") { userManager.getApiKey() }
 *
 * // 自定义
 * SseAuthInterceptor.custom(
 *     tokenProvider = { userManager.getToken() },
 *     headerBuilder = { token -> mapOf("Authorization" to "Bearer $token") }
 * )
 * ```
 */
class SseAuthInterceptor private constructor(
    private val tokenProvider: () -> String,
    private val headerBuilder: (String) -> Map<String, String>
) : Interceptor {

    companion object {
        private const val TAG = "SseAuthInterceptor"

        /**
         * 创建 Bearer Token 认证拦截器
         */
        @JvmStatic
        fun bearer(tokenProvider: () -> String): SseAuthInterceptor {
            return SseAuthInterceptor(
                tokenProvider = tokenProvider,
                headerBuilder = { token -> mapOf("Authorization" to "Bearer $token") }
            )
        }

        /**
         * 创建 API Key 认证拦截器
         */
        @JvmStatic
        fun apiKey(
            headerName: String,
            keyProvider: () -> String
        ): SseAuthInterceptor {
            return SseAuthInterceptor(
                tokenProvider = keyProvider,
                headerBuilder = { key -> mapOf(headerName to key) }
            )
        }

        /**
         * 创建自定义认证拦截器
         */
        @JvmStatic
        fun custom(
            tokenProvider: () -> String,
            headerBuilder: (String) -> Map<String, String>
        ): SseAuthInterceptor {
            return SseAuthInterceptor(tokenProvider, headerBuilder)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The provider runs on each request, so a refreshed token takes effect on the next call
        // without rebuilding the interceptor.
        val token = tokenProvider()

        // isNullOrBlank also rejects whitespace-only values such as "  ". The request still
        // proceeds, only without auth headers, instead of failing.
        if (token.isNullOrBlank()) {
            Timber.tag(TAG).w("Token为空，跳过认证")
            return chain.proceed(originalRequest)
        }

        val headers = headerBuilder(token)
        val requestBuilder = originalRequest.newBuilder()

        // header() replaces any existing value with the same name, so an Authorization produced
        // here overrides one already on the request.
        headers.forEach { (name, value) ->
            requestBuilder.header(name, value)
        }

        // Only the header names are logged, never their values.
        Timber.tag(TAG).d("已添加认证信息: ${headers.keys}")

        return chain.proceed(requestBuilder.build())
    }
}
