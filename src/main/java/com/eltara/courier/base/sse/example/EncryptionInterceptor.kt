/*
 * Example SseInterceptor that rewrites each event's data through decrypt before passing the event
 * on, keeping every other field of the event.
 */
package com.eltara.courier.base.sse.example

import com.eltara.courier.base.sse.interceptor.SseInterceptor
import com.eltara.courier.base.sse.model.SseEvent

/**
 * 加密数据拦截器示例
 */
class EncryptionInterceptor(private val encryptionKey: String) : SseInterceptor {

    override fun beforeEvent(event: SseEvent): SseEvent {
        // 示例：解密事件数据
        // 实际场景中应使用真实的解密逻辑
        val decryptedData = decrypt(event.data, encryptionKey)
        // copy replaces only data and leaves the other properties of the incoming event as they
        // were.
        return event.copy(data = decryptedData)
    }

    private fun decrypt(data: String, key: String): String {
        // 模拟解密，原样返回数据
        return data
    }
}
