package com.eltara.courier.base.sse.chat.core

import com.eltara.courier.base.sse.chat.mock.SseChatMockRepository
import okhttp3.OkHttpClient

/**
 * SSE 聊天客户端工厂
 * 统一的 Repository 创建入口
 */
object SseChatClientFactory {

    /**
     * 创建标准模式实例
     *
     * @param config 聊天配置
     * @param okHttpClient 自定义 OkHttpClient（可选）
     * @param sessionId 会话 ID（可选）
     * @return ISseChatClient 实例
     */
    fun createStandard(
        config: SseChatConfig,
        okHttpClient: OkHttpClient? = null,
        sessionId: String? = null
    ): ISseChatClient {
        // Only this factory method forwards sessionId; createSimple leaves it at the repository
        // default.
        return SseChatRepository(
            config = config,
            okHttpClient = okHttpClient,
            enableSessionManagement = true,
            sessionId = sessionId
        )
    }

    /**
     * 创建简洁模式实例
     *
     * @param config 聊天配置
     * @param okHttpClient 自定义 OkHttpClient（可选）
     * @return ISseChatClient 实例
     */
    fun createSimple(
        config: SseChatConfig,
        okHttpClient: OkHttpClient? = null
    ): ISseChatClient {
        return SseChatRepository(
            config = config,
            okHttpClient = okHttpClient,
            enableSessionManagement = false
        )
    }

    /**
     * 创建 Mock 模式实例
     *
     * @return ISseChatClient 实例
     */
    fun createMock(): ISseChatClient {
        // A mock instance needs no config or OkHttpClient.
        return SseChatMockRepository()
    }
}
