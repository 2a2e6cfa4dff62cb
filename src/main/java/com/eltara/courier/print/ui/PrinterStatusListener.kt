/*
 * Callback reporting, as one boolean, whether a printer is available.
 */
package com.eltara.courier.print.ui

/**
 * 打印机可用状态回调
 */
interface PrinterStatusListener {
    fun onPrinterAvailable(status: Boolean)
}
