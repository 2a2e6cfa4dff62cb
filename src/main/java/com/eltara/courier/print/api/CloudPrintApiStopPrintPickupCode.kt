/*
 * Stops pickup-code printing on a cloud printer, choosing the endpoint by the paper cache flag;
 * failed results throw through checkOrThrow.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.PickupCodePaperCache

suspend fun stopPrintPickupCode(printer: CloudPrinter): ApiDataResult<*> {
    return if (PickupCodePaperCache.useXmlToCmdWay()) {
        CloudPrintApi.API_C.stopPrintCodeNew(printer.id.orEmpty()).checkOrThrow()
    } else {
        // Fallback path sends fixed code-type literals with siid and upsign; null values go as
        // empty strings.
        CloudPrintApi.API_CP.stopPrintCode("SHELFCODE", "贴纸", printer.siid.orEmpty(), printer.upsign.orEmpty()).checkOrThrow()
    }
}
