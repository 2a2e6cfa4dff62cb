/*
 * List header item carrying a found-device count and scanning flag.
 */
package com.eltara.courier.print.ui

/**
 * 附近打印机 扫描工具栏
 */
data class DevicesScanBarItem(var findCount: Int = 0, var showScanning: Boolean = false) :
    IDeviceListItem {
    override fun isHeader(): Boolean {
        return true
    }
}
