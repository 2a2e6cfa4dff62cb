/*
 * Looks up cloud printers for a siid. Null response data is mapped to an empty list, so callers
 * need no null check.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.data.BoxDetail

import kotlin.collections.emptyList

/**
 * 按 siid 搜索云打印机，无数据时返回空列表
 */
suspend fun CloudPrintApi.Companion.searchCloudPrinter(siid: String): List<BoxDetail> {
    return API_CP.searchCloudPrinter(siid = siid).getDataOrThrow() ?: emptyList()
}
