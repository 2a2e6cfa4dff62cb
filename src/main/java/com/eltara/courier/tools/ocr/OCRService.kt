/*
 * Uploads image files as multipart form data to remote OCR endpoints and returns the recognized
 * ID-card, bankcard, number or address data. The companion holds two Retrofit clients with
 * different base URLs. ID-card recognition goes through API, and address recognition goes through
 * API2. Each helper guesses a MIME type from the file name, wraps the file in a form part named
 * "file", calls the endpoint on the IO dispatcher and unwraps the response with dataOrThrow.
 */
package com.eltara.courier.tools.ocr

import android.text.TextUtils
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.EmptyDataError
import java.io.File
import java.net.FileNameMap
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface OCRService {

    /**
     * 图片地址智能识别
     */
    @Multipart
    @POST("/vaddcenter/xcx.do?method=parsepic")
    suspend fun recognizeAddressInfo(@Part part: MultipartBody.Part): ApiDataResult<List<AddressRecInfo>>


    /**
     * 银行卡照片识别
     */
    @Multipart
    @POST("/cloudapi/gateway/ocr/bankcard")
    suspend fun recognizeBankcard(@Part part: MultipartBody.Part): ApiDataResult<BandCardInfo>


    /**
     * 带号码的图片识别
     * @param part 包含号码的图片内容
     */
    @Multipart
    @POST("/cloudapi/gateway/ocr/number")
    suspend fun recognizeNumbers(@Part part: MultipartBody.Part): ApiDataResult<List<String>>

    /**
     * 带电话号码的图片识别
     * @param part 包含号码的图片内容
     */
    @Multipart
    @POST("/cloudapi/gateway/ocr/number/tel")
    suspend fun recognizeTels(@Part part: MultipartBody.Part): ApiDataResult<List<String>>

    /**
     * 身份证图片识别
     *
     * @param side      "front" or "back"
     */
    @Multipart
    @POST("/cloudapi/gateway/ocr/idcard")
    suspend fun recognizeIdCard(
            @Part part: MultipartBody.Part,
            @Query("side") side: String): ApiDataResult<IDCardInfo>


    companion object {
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, OCRService::class.java)
        private val API2 = ApiService.create("https://vadd.example", OCRService::class.java)

        // Looks up the type by file extension in the JDK's file-name map. A name with no
        // extension, or one the map does not know, falls back to application/octet-stream.
        private fun getGuessMimeType(path: String?): String {
            val fileNameMap: FileNameMap = URLConnection.getFileNameMap()
            return fileNameMap.getContentTypeFor(path) ?: "application/octet-stream"

        }

        /**
         * 身份证识别
         *
         * @param isFront true“人像面”,false“国徽面”
         */
        suspend fun recIdCard(file: File, isFront: Boolean): IDCardInfo = withContext(Dispatchers.IO) {
            // The media type comes from the file name alone; the file's bytes are never inspected.
            val requestBody: RequestBody = RequestBody.create(getGuessMimeType(file.name).toMediaTypeOrNull(), file)
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)

            // The side query is "front" when isFront is true and "back" otherwise. A null data
            // field becomes an EmptyDataError rather than a null return.
            val info = API.recognizeIdCard(part, if (isFront) "front" else "back")
                    .dataOrThrow ?: throw EmptyDataError("无法识别,请重试")
            // Validation runs only after a successful response, so a card with missing fields also
            // fails the call by throwing.
            checkCardInfo(info, isFront)
            info
        }

        /**
         * 检查返回信息是否合格
         */
        private fun checkCardInfo(idCardInfo: IDCardInfo, isFront: Boolean) {
            // The front side needs a name and an ID number. The back side needs an issue date, an
            // expiry date and an authority. The first empty or null field ends the check with a
            // plain Throwable that carries that field's message.
            if (isFront) {
                if (TextUtils.isEmpty(idCardInfo.name)) {
                    throw Throwable("未识别到有效名字")
                }
                if (TextUtils.isEmpty(idCardInfo.idNumber)) {
                    throw Throwable("未识别到有效身份证号")
                }
            } else {
                if (TextUtils.isEmpty(idCardInfo.issueDate)) {
                    throw Throwable("未识别到开始日期")
                }
                if (TextUtils.isEmpty(idCardInfo.expiryDate)) {
                    throw Throwable("未识别到终止日期")
                }
                if (TextUtils.isEmpty(idCardInfo.authority)) {
                    throw Throwable("未识别到签发机关")
                }
            }
        }


        /**
         * 图片地址识别
         *
         * @param file      图片文件
         */
        suspend fun recognizeAddressInfo(file: File): AddressRecInfo? = withContext(Dispatchers.IO) {
            val requestBody = RequestBody.create(getGuessMimeType(file.name).toMediaTypeOrNull(), file)
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val result: ApiDataResult<List<AddressRecInfo>> = API2.recognizeAddressInfo(part)
            // Only the first recognized address is kept; an empty list or null data makes the
            // function return null. The local file's absolute path is written into that result
            // before it is returned.
            result.dataOrThrow?.getOrNull(0)?.apply {
                imagePath = file.absolutePath
            }
        }

    }
}
