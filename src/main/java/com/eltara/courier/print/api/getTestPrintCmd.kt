/*
 * Fetches a test-print command for a brand and model and returns its bytes, decoded or raw
 * according to the entry's cmdEncoding.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.util.CmdEncoder

/**
 * 测试打印，返回打印指令
 * @param brand 品牌
 * @param model 型号
 */
suspend fun getTestPrintCmd(brand: String, model: String): ByteArray {
    val res = BluePrintApi.API.getTestPrintCmd(brand, model)

    val json = JsonResult(res)

    // A missing first data entry or an empty cmdContent yields an empty array rather than an
    // error.
    val dataJson = json.optJSONArrayOrThrow("data")?.optJSONObject(0) ?: return ByteArray(0)
    val cmdStr = dataJson.optString("cmdContent")
    if (cmdStr.isNullOrEmpty()) {
        return ByteArray(0)
    }

    val bytes = when (dataJson.optString("cmdEncoding")) {
        "gzip" -> CmdEncoder.decode(cmdStr)
        else -> cmdStr.toByteArray()
    } ?: throw Exception("\u83b7\u53d6\u6253\u5370\u6307\u4ee4\u5931\u8d25")

    return bytes
}
