/*
 * Wraps cargo photo and cargo-description endpoints in suspend helpers that run each request on
 * the IO dispatcher and turn a failed ApiDataResult into a thrown exception. The companion builds
 * one shared ICargoRemoteApi client, and every helper goes through it. Upload, delete and modify
 * send a null expId as an empty string, while fetch passes it through unchanged.
 */
package com.eltara.courier.order_detail.widget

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

    companion object {
        val API: ICargoRemoteApi =
            ApiService.create(ApiService.HTTP_BASE_URL_C, ICargoRemoteApi::class.java)

        suspend fun uploadCargoPic(filePath: String?, expId: String?): String {
            // An empty or null path fails before any thread switch or request.
            if (filePath.isNullOrEmpty()) throw Exception("文件路径为空")
            return withContext(Dispatchers.IO) {
                val formData = ImageUtil.createFormData("file", filePath)
                    ?: throw Exception("上传失败")
                val pics = API.uploadPic(expId ?: "", formData).getDataOrThrow()
                // Only the first returned url is kept, and a null or empty list throws.
                pics?.getOrNull(0) ?: throw Exception("上传失败")
            }
        }

        suspend fun fetchCargoPics(expId: String?): List<String> {
            return withContext(Dispatchers.IO) {
                val pics = API.fetchPics(expId).getDataOrThrow()
                // A null data list becomes an empty list rather than an error.
                pics ?: emptyList()
            }
        }

        suspend fun deleteCargoPic(expId: String?, urls: List<String>) {
            // For example, "a/b/x.jpg" and "c/y.png" give "/x.jpg,/y.png,", keeping the slash and
            // a trailing comma.
            withContext(Dispatchers.IO) {
                // Each entry is the part of the url from its last "/" on, followed by ","
                val filename = urls.joinToString(separator = "") { url ->
                    "${url.substring(url.lastIndexOf("/"), url.length)},"
                }
                // checkOrThrow raises on failure, and nothing is returned on success.
                API.delPics(expId ?: "", filename).checkOrThrow()
            }
        }

        suspend fun modCargo(expId: String?, cargo: String?) {
            withContext(Dispatchers.IO) {
                // A null cargo is sent as an empty string.
                API.modCargo(expId ?: "", cargo ?: "").checkOrThrow()
            }
        }
    }

    /**
     * All endpoints share one path, and the method, type and opt values fixed in each URL pick the
     * operation.
     */
    interface ICargoRemoteApi {

        @Multipart
        @POST("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=upload")
        suspend fun uploadPic(
            @Query("expid") expId: String, @Part part: MultipartBody.Part
        ): ApiDataResult<List<String>?>

        /**
         * 获取货物图片
         */
        @GET("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=get")
        suspend fun fetchPics(
            @Query("expid") expId: String?
        ): ApiDataResult<List<String>?>


        /**
         * Deletion sends expid and the joined filename string as form fields.
         */
        @FormUrlEncoded
        @POST("/open/test/mktcourier.do?method=sentpic&type=cargo&opt=del")
        suspend fun delPics(
            @Field("expid") expId: String, @Field("filename") filename: String
        ): ApiDataResult<*>


        /**
         * 修改货物
         */
        @FormUrlEncoded
        @POST("/open/test/mktcourier.do?method=modcargo")
        suspend fun modCargo(
            @Field("expid") expId: String, @Field("cargo") cargo: String
        ): ApiDataResult<*>
    }
}
