/*
 * Cargo photos and cargo text for one order id go through a Retrofit interface. The companion
 * object builds that interface once and wraps each call in a suspend helper that runs on the IO
 * dispatcher. The helpers turn null ids or text into empty strings and pass each response through
 * dataOrThrow or checkOrThrow. Upload returns only the first string of the result list, and fetch
 * returns an empty list when there is no data.
 */
package com.eltara.martin.order_detail.widget

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.util.ImageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

class CargoRemoteApi {
    interface ICargoRemoteApi {
        @Multipart
        @POST("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=upload")
        suspend fun uploadPic(
            @Query("expid") expId: String,
            @Part part: MultipartBody.Part
        ): ApiDataResult<List<String>>

        @GET("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=get")
        suspend fun fetchPics(
            @Query("expid") expId: String
        ): ApiDataResult<List<String>>

        @FormUrlEncoded
        @POST("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=del")
        suspend fun delPics(
            @Field("expid") expId: String,
            @Field("filename") filename: String
        ): ApiDataResult<Nothing>

        @FormUrlEncoded
        @POST("/open/test/mktcourier.do?method=modcargo")
        suspend fun modCargo(
            @Field("expid") expId: String,
            @Field("cargo") cargo: String
        ): ApiDataResult<Nothing>
    }

    companion object {
        /**
         * Built once when the companion object loads, and shared by every helper below.
         */
        val API = ApiService.create(
            "https://cc.eltara.com",
            ICargoRemoteApi::class.java
        )

        /**
         * Throws before any IO when the path is null or empty. It also throws when no form part
         * can be built, or when the response list is null or has no first element.
         */
        suspend fun uploadCargoPic(filePath: String?, expId: String?): String {
            if (filePath.isNullOrEmpty()) throw Exception("文件路径为空")
            return withContext(Dispatchers.IO) {
                val part = ImageUtil.createFormData("file", filePath) ?: throw Exception("上传失败")
                API.uploadPic(
                    expId ?: "",
                    part
                ).dataOrThrow?.getOrNull(0) ?: throw Exception("上传失败")
            }
        }

        suspend fun fetchCargoPics(expId: String): List<String> {
            return withContext(Dispatchers.IO) {
                // A null data payload becomes an empty list rather than an error.
                API.fetchPics(expId).dataOrThrow ?: listOf()
            }
        }

        suspend fun deleteCargoPic(expId: String?, urls: List<String>) {
            withContext(Dispatchers.IO) {
                // each entry is the part from the last '/' on, followed by ','
                var pics = ""
                // For example, "x/1.jpg" and "y/2.jpg" give "/1.jpg,/2.jpg,", with the slash kept
                // and a trailing comma. An empty list sends an empty string.
                urls.forEach { pics += it.substring(it.lastIndexOf("/"), it.length) + "," }
                API.delPics(expId ?: "", pics).checkOrThrow()
            }
        }

        suspend fun modCargo(expId: String?, cargo: String?) {
            withContext(Dispatchers.IO) {
                // Null id or cargo is sent as an empty form field.
                API.modCargo(expId ?: "", cargo ?: "").checkOrThrow()
            }
        }
    }
}
