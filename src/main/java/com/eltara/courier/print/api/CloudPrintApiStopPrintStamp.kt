/*
 * Stops stamp printing for a printer by siid and upsign, sending nulls as empty strings;
 * checkOrThrow turns a failed result into an exception.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.data.CloudPrinter

suspend fun stopPrintStamp(cloudPrinter: CloudPrinter): ApiDataResult<*> {
    return CloudPrintApi.API_CP.stopPrintStamp(
        siid = cloudPrinter.siid.orEmpty(),
        upsign = cloudPrinter.upsign.orEmpty()
    ).checkOrThrow()
}
