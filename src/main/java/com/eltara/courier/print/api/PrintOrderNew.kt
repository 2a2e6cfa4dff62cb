/*
 * Prints orders on a cloud printer through printCloud rather than printOrder, with camel-case keys
 * such as expIds and machineType, and checks the reply.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.isEmptyStrict
import com.eltara.courier.base.ext.join
import com.eltara.courier.print.data.CloudPrinter

/**
 * 联网打印订单
 */
suspend fun printOrderNew(expIds: List<String>, printer: CloudPrinter) {
    // Null printer fields become empty strings, so all five keys are always present.
    val params = mapOf(
        "expIds" to expIds.join(","),
        "siid" to (printer.siid ?: ""),
        "upsign" to if (printer.upsign.isEmptyStrict()) "" else printer.upsign,
        "machineType" to (printer.devType ?: ""),
        "machineId" to (printer.id ?: "")
    )
    CloudPrintApi.API_C.printCloud(params).let { CloudPrintApi.checkResult(JsonResult(it)) }
}
