/*
 * Requests a print command for an image path and size and decodes it to bytes, with a null path
 * sent as an empty string.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.print.util.CmdEncoder

suspend fun requestImagePrintCmd(
    brand: String,
    model: String,
    picPath: String?,
    width: String,
    height: String,
): ByteArray {
    val cmd = BluePrintApi.API.printImageCmd(
        brand,
        model,
        picPath ?: "",
        width,
        height
    ).dataOrThrow
    // Both a missing command and a null decode throw EmptyDataError, so the result is never null.
    return CmdEncoder.decode(
        cmd ?: throw EmptyDataError("获取不到打印指令")
    ) ?: throw EmptyDataError("打印指令解析失败")
}
