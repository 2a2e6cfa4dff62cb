/*
 * Downloads the print template for a brand, model, template type and courier code, then writes its
 * script to dstFile.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toJson

import java.io.File

/**
 * 下载模板数据，并把模板脚本写入dstFile
 */
suspend fun downloadTemplateData(
    brand: String,
    model: String,
    templateType: String,
    comCode: String,
    dstFile: File
): Boolean {
    // The parameters travel as one JSON string. If serialization yields null, an empty string is
    // sent.
    val params = mapOf(
        "brand" to brand,
        "type" to model,
        "templateType" to templateType,
        "kuaidicom" to comCode
    ).toJson()?:""
    val resp=BluePrintApi.API.downloadTemplateData(params)
    // Only the first element of the "data" array is used. A missing array or element throws.
    val json = JsonResult(resp).getJsonOrThrow().optJSONArray("data")?.optJSONObject(0)
        ?: throw Exception("下载不到模板数据")
    // optString yields an empty string when "script" is absent, so an empty file may be written.
    val script = json.optString("script")
    return BluePrintApi.writeStringToFile(dstFile, script)
}
