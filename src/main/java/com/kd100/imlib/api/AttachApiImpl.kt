/*
 * Uploads a local file and returns the first string the server sends back, building a multipart
 * part whose MIME type is guessed from the file name.
 */
package com.kd100.imlib.api

import com.kd100.imlib.api.http.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AttachApiImpl {
    companion object {
        private val API: AttachApi =
            ApiService.create("https://c.parcel.example", AttachApi::class.java)

        /**
         * Blocks the caller while the upload runs on the IO dispatcher; null or empty data throws
         * an Exception, and errors from getDataOrThrow propagate.
         */
        fun uploadAttachment(fileName: String) = runBlocking(Dispatchers.IO) {
            val multipartBody = createMultipartBodyPart("file", fileName)
            val data = API.uploadAttachment(multipartBody).getDataOrThrow()
            data?.getOrNull(0) ?: throw Exception("上传失败")
        }

        /**
         * The part's filename is the path's last segment, so "/tmp/a.png" is sent as "a.png".
         */
        fun createMultipartBodyPart(name: String, filePath: String): MultipartBody.Part {
            // 创建文件对象
            val file = File(filePath)
            // 获取文件的Mime类型
            val mediaType = (getGuessMimeType(file.name)).toMediaTypeOrNull()

            // 创建 RequestBody 包装文件
            val requestFile = RequestBody.create(mediaType, file)
            // 创建 MultipartBody.Part
            return MultipartBody.Part.createFormData(name, file.name, requestFile)
        }

        private fun getGuessMimeType(path: String): String {
            val fileNameMap = URLConnection.getFileNameMap()
            // Unmapped extensions yield null, hence the generic binary fallback.
            return fileNameMap.getContentTypeFor(path) ?: "application/octet-stream"
        }
    }
}
