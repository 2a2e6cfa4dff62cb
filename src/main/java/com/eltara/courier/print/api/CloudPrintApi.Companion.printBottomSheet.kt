/*
 * Sends a print request for an order to a cloud printer after checking that siid and expId are
 * both non-empty.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.data.CloudPrinter

suspend fun CloudPrintApi.Companion.printBottomSheet(
    printer: CloudPrinter, expId: String, width: Int, height: Int
): ApiDataResult<*> {
    // A null siid counts as empty and fails the same check.
    val siid = printer.siid ?: ""
    if (siid.isEmpty()) throw Exception("请先选择云打印机")
    if (expId.isEmpty()) throw Exception("订单信息异常")
    val response = API_C.printBottomSheet(siid, expId, width, height)
    return response.checkOrThrow()
}
