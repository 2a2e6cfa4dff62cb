package com.eltara.courier.base.sse.chat.core

import com.eltara.courier.base.sse.chat.model.SseChatMessage

/**
 * SSE AI 对话配置
 *
 * 封装 AI 对话请求的所有配置信息
 *
 * 使用示例：
 * ```kotlin
 * val config = SseChatConfig(
 *     apiUrl = "https://api.openai.com",
 *     chatEndpoint = "/v1/chat/completions",
 *     apiKey = "sk-xxx",
 *     model = "gpt-3.5-turbo",
 *     stream = true
 * )
 * ```
 *
 * @property apiUrl API 基础地址（不含路径）
 * @property chatEndpoint Chat Endpoint 路径，默认 "/v1/chat/completions"
 * @property apiKey API Key（可选）
 * @property model 模型名称
 * @property temperature 温度参数，默认 0.7
 * @property maxTokens 最大 Token 数，可选
 * @property stream 是否流式输出，默认 true
 * @property connectTimeout 连接超时时间（毫秒），默认 30000
 * @property readTimeout 读取超时时间（毫秒），默认 60000
 * @property customHeaders 自定义请求头
 */
data class SseChatConfig(
    val apiUrl: String,
    val chatEndpoint: String = "/v1/chat/completions",
    val apiKey: String? = null,
    val model: String = "",
    val temperature: Float = 0.7f,
    val maxTokens: Int? = null,
    val stream: Boolean = true,
    val connectTimeout: Long = 30_000L,
    val readTimeout: Long = 60_000L,
    val customHeaders: Map<String, String> = emptyMap()
) {
    /**
     * 完整的 API URL（apiUrl + chatEndpoint）
     */
    val fullUrl: String
        get() = "${apiUrl.trimEnd('/')}/${chatEndpoint.trimStart('/')}"
    
    /**
     * 完整的请求头（包含自定义请求头和默认请求头）
     */
    val allHeaders: Map<String, String>
        get() = buildMap {
            putAll(customHeaders)
            put("Content-Type", "application/json")
            put("Accept", "text/event-stream")
            apiKey?.let { key ->
                put("Authorization", "Bearer $key")
            }
        }
    
    /**
     * 构建请求体 JSON
     */
    fun buildRequestBody(messages: List<SseChatMessage>): String {
        val messagesJson = messages.joinToString(",") { msg ->
            """{"role":"${msg.role.name.lowercase()}","content":"${msg.content.escapeJson()}"}"""
        }
        
        return buildString {
            append("{")
            append(""""model":"$model"""")
            append(""","messages":[$messagesJson]""")
            append(""","temperature":$temperature""")
            append(""","stream":$stream""")
            maxTokens?.let { append(""","max_tokens":$it""") }
            append("}")
        }
    }
    
    companion object {
        /**
         * OpenAI 官方配置
         */
        fun openAI(
            apiKey: String,
            model: String = ""
        ) = SseChatConfig(
            apiUrl = "https://api.openai.com",
            chatEndpoint = "/v1/chat/completions",
            apiKey = apiKey,
            model = model
        )
        
        /**
         * 自定义 API 配置
         */
        fun custom(
            apiUrl: String,
            apiKey: String? = null,
            endpoint: String = "/v1/chat/completions"
        ) = SseChatConfig(
            apiUrl = apiUrl,
            chatEndpoint = endpoint,
            apiKey = apiKey
        )
    }
}
