/*
 * Sends a batch pickup-code print job through the cloud print API and throws if the result is a
 * failure. The paper cache's flag picks which endpoint is called and which JSON body is built.
 * Both bodies reuse the params and the printer fields.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.PickupCodePaperCache
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.params.PickupCodeUtil

suspend fun batchPrintPickupCode(params: PickupCodeParams, printer: CloudPrinter): ApiDataResult<*> {
    // When true, the newer endpoint gets start, middle, QR URL, count and machine id. Otherwise
    // the older endpoint also gets frame and area, copied from start and middle, plus type, siid
    // and upsign.
    return if (PickupCodePaperCache.useXmlToCmdWay()) {
        API_C.batchPrintCodeNew(mapOf(
            "start" to params.start.orEmpty(),
            "middle" to params.middle.orEmpty(),
            "qrCodeUrl" to PickupCodeUtil.qRCodeUrl,
            "printCount" to "${params.printCount}",
            "machineid" to printer.id.orEmpty()
        ).toJson().orEmpty()).checkOrThrow()
    } else {
        API_C.batchPrintCode(mapOf(
            "frame" to params.start.orEmpty(),
            "area" to params.middle.orEmpty(),
            "start" to params.start.orEmpty(),
            "middle" to params.middle.orEmpty(),
            "printCount" to "${params.printCount}",
            "addUrl" to PickupCodeUtil.qRCodeUrl,
            "machineid" to printer.id.orEmpty(),
            "type" to printer.devType.orEmpty(),
            "siid" to printer.siid.orEmpty(),
            "upsign" to printer.upsign.orEmpty()
        ).toJson().orEmpty()).checkOrThrow()
    }
}
