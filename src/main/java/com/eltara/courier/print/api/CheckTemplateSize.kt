/*
 * Verifies that all listed waybills share one template size before a bluetooth print.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.ext.join
import com.eltara.courier.print.scene.error.TempSizeNotSameError

/**
 * 打印前校验 - 打印的模板尺寸是否一致
 * @param expIds 要打印的面单单号列表
 */
suspend fun checkTemplateSize(expIds: List<String>){
    // The ids are sent as one comma-joined string.
    val ids = expIds.join(",")
    val res = BluePrintApi.API.checkTemplateSize(ids, "bluetooth")
    // Any unsuccessful response is reported as TempSizeNotSameError, whatever its actual cause.
    if (!res.isSuccess()) throw TempSizeNotSameError()
}
