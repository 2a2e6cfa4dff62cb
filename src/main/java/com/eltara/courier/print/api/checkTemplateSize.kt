/*
 * Asks the server whether the cloud templates of the given express ids share one size.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.ext.join
import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C
import com.eltara.courier.print.scene.error.TempSizeNotSameError

@Throws(TempSizeNotSameError::class)
suspend fun checkTemplateSize(expIds: List<String>) {
    val result =
        API_C.checkTemplateSize(expIds.join(","), "cloud")
    // Any unsuccessful result counts as a size mismatch.
    if (!result.isSuccess()) {
        throw TempSizeNotSameError()
    }
}
