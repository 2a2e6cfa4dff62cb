/*
 * Returns a fixed device identifier string for the example interceptors to read.
 */
package com.eltara.courier.base.sse.example

/**
 * 模拟设备管理器
 */
object DeviceManager {
    fun getDeviceId(): String = "device-abc-123"
}
