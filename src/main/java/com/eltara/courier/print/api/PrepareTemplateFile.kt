/*
 * Resolves the local print template file for a brand, model, template type and courier company. It
 * asks the server for the template's current group and version, builds a file name from those
 * values inside the app's template folder, and downloads the template only when no file with that
 * name exists yet.
 */
package com.eltara.courier.print.api

import com.eltara.constants.Constants
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toJson
import java.io.File
import timber.log.Timber

@Throws(Exception::class)
suspend fun prepareTemplateFile(brand: String, model: String, templateType: String, kuaidiCom: String): File {
    val params = mapOf(
        "brand" to brand,
        "type" to model,
        "templateType" to templateType,
        "kuaidicom" to kuaidiCom
    ).toJson() ?: ""

    val response = BluePrintApi.API.queryTemplateVersion(params)

    val result = JsonResult(response).getJsonOrThrow("获取模板失败")
    val group = result.optString("group")
    val version = result.optString("version")

    // 获取模板存放路径
    val pathName = "${kuaidiCom}_${templateType}_${group}_$version"
    val basePath = File(BaseApplication.get().filesDir, Constants.PATH_PRINT_TEMPLATES)
    if (!basePath.exists()) {
        basePath.mkdirs()
    }
    val file = File(basePath, pathName)
    if (file.exists()) {
        Timber.d("模板存在，直接解析")
        return file
    } else {
        Timber.d("模板不存在，下载模板")
        BluePrintApi.downloadTemplateData(file, brand, model, templateType, kuaidiCom)
        return file
    }
}
