/*
 * Fetches supported printers; null response data becomes an empty list.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.db.SupportedPrinter

/**
 * 获取打印机列表
 */
suspend fun getPrinters(): List<SupportedPrinter> {
    val res = BluePrintApi.API.fetchPrinters()
    return res.dataOrThrow ?: emptyList()
}
