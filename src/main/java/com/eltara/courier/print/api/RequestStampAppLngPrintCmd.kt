/*
 * Fetches a stamp print command for a printer brand, model and type, adding the selected stamp
 * paper width and height, and decodes it to bytes.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper
import com.eltara.courier.print.util.CmdEncoder

suspend fun requestStampAppLngPrintCmd(
    brand: String, // 设备品牌
    model: String, // 设备型号
    type: String,
    customMap: Map<String, String>
): ByteArray? {
    // The size is read on each call, so the current selection goes with every request.
    val (w, h) = StampPaperSizeHelper.getSelectedWidthHeight(true)
    val resp = BluePrintApi.API.fetchStampAppLngPrintCmd(
        brand,
        model,
        type,
        customMap.toJson() ?: "",
        w,
        h
    )
    val pair = resp.dataOrThrow
    // Null or empty data throws EmptyDataError; a null decode result is returned unchanged.
    val orderAndCmd = (pair?.getOrNull(0)
        ?: throw EmptyDataError("获取不到打印指令"))
    return CmdEncoder.decode(orderAndCmd)
}
