/*
 * Prints one order on a third-party printer platform through othersPrintCloud, sending siid,
 * platform and upsign, then checks the reply with checkResult.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.isEmptyStrict
import com.eltara.courier.print.data.CloudPrinter

/**
 * 调用第三方打印机打印
 */
suspend fun printOtherCloudPrinter(expId: String, printer: CloudPrinter) {
    val siid = printer.siid ?: ""
    val thirdPartyPrinter = printer.printerPlatform ?: ""
    // An upsign that isEmptyStrict reports as empty is sent as an empty string; the single order
    // id goes under the expIds key.
    val upsign = if (!printer.upsign.isEmptyStrict()) printer.upsign else ""
    val params = mapOf(
        "expIds" to expId,
        "siid" to siid,
        "thirdPartyPrinter" to thirdPartyPrinter,
        "upsign" to upsign
    )
    CloudPrintApi.API_C.othersPrintCloud(params).let { CloudPrintApi.checkResult(JsonResult(it)) }
}
