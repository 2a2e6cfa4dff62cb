/*
 * Fetches the extensible printer configuration and returns the response data, which may be null.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.data.PrinterConfig

/**
 * 获取打印机可扩展配置
 */
suspend fun getPrinterConf(): PrinterConfig? {
    val res = BluePrintApi.API.fetchPrinterConf()
    return res.dataOrThrow
}
