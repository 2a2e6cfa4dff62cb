/*
 * Fetches a print command for a printer brand, model and type, sending customMap as JSON or as an
 * empty string when toJson yields null.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.util.CmdEncoder

suspend fun requestAppLngPrintCmd(
    brand: String, // 设备品牌
    model: String, // 设备型号
    type: String,
    customMap: Map<String, String>
): ByteArray? {
    val resp = BluePrintApi.API.fetchAppLngPrintCmd(
        brand,
        model,
        type,
        customMap.toJson() ?: ""
    )
    val pair = resp.dataOrThrow
    // Null data or an empty list throws EmptyDataError; only element 0 is decoded, and a null
    // decode result is returned as is.
    val orderAndCmd = (pair?.getOrNull(0)
        ?: throw EmptyDataError("获取不到打印指令"))
    return CmdEncoder.decode(orderAndCmd)
}
