/*
 * Turns a local file path into a multipart form part keyed by the given name, guessing the media
 * type from the file name and sending that name as the upload file name.
 */
package com.eltara.order.imports.util

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 批量导入公共工具类
 * 统一处理文件表单参数
 */
object ImportFilePartUtil {

    /**
     * 创建文件表单参数。
     * 以 name 作为表单 key 传递文件数据，文件不存在或不是普通文件时返回 null。
     */
    fun createFormData(name: String, filePath: String): MultipartBody.Part? {
        val file = File(filePath)
        if (!file.exists() || !file.isFile) return null

        // A name with no known extension falls back to the generic binary type, so the part is
        // still built.
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(name, file.name, requestBody)
    }
}
