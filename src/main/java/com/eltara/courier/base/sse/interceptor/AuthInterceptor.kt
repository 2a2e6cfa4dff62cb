package com.eltara.courier.base.sse.interceptor

import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * 认证拦截器
 *
 * 自动添加 Authorization 请求头
 *
 * 使用示例：
 * ```kotlin
 * val sseFlow = sseManager.connectWithInterceptors(
 *     url = url,
 *     interceptors = listOf(
 *         AuthInterceptor { tokenManager.accessToken }
 *     )
 * )
 * ```
 *
 * @param tokenProvider Token 提供者（每次请求时调用，支持令牌刷新）
 */
class AuthInterceptor(
    private val tokenProvider: () -> String
) : SseInterceptor {

    /**
     * tokenProvider runs on every connect, so a refreshed token is picked up without rebuilding
     * the interceptor.
     */
    override fun beforeConnect(request: Request): Request {
        val token = tokenProvider()
        // An empty token leaves the request untouched instead of sending a bare "Bearer " header.
        return if (!token.isNullOrEmpty()) {
            // header() replaces any Authorization value already on the request.
            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else {
            request
        }
    }

    override fun afterResponse(response: Response): Response {
        // 检测认证失败
        if (response.code == 401) {
            Timber.w("认证失败，可能需要刷新 Token")
        }
        return response
    }
}
