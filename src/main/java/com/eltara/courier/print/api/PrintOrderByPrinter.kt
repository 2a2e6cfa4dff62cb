/*
 * Prints several orders on one cloud printer through printOrder, then checks the JSON reply with
 * checkResult.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.join
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.util.StringUtils

suspend fun printOrderByPrinter(printer: CloudPrinter, expIds: List<String>) {
    // An upsign that StringUtils.noValue rejects is sent as an empty string.
    val mUpSign = if (StringUtils.noValue(printer.upsign)) "" else printer.upsign
    // All five keys are always sent, with null printer fields sent as empty strings.
    val params = mapOf(
        "expids" to expIds.join(","),
        "siid" to (printer.siid ?: ""),
        "upsign" to (mUpSign ?: ""),
        "type" to (printer.devType ?: ""),
        "machineid" to (printer.id ?: "")
    )
    CloudPrintApi.API_CP.printOrder(params).let { CloudPrintApi.checkResult(JsonResult(it)) }
}
