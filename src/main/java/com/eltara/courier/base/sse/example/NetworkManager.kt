/*
 * Returns a fixed network type string, read by the device info interceptor in the production
 * example.
 */
package com.eltara.courier.base.sse.example

/**
 * 模拟网络管理器
 */
object NetworkManager {
    fun getNetworkType(): String = "WiFi"
}
