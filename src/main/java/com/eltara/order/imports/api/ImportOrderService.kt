/*
 * Uploads an Excel file of orders and then fetches the recognition results for it, using two
 * Retrofit endpoints. The companion helpers run each call on the IO dispatcher and unwrap the
 * response with dataOrThrow. They also replace null data with empty values. queryResult expects
 * the task id that importExcel returned.
 */
package com.eltara.order.imports.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.order.imports.model.ImportTaskIdData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Description:导入订单api文件
 */
interface ImportOrderService {

    companion object {
        /**
         * The Retrofit proxy is built once and shared by both helpers.
         */
        val API = ApiService.create(ApiService.HTTP_BASE_URL_C, ImportOrderService::class.java)


        suspend fun importExcel(orderBy: Int = 1, part: MultipartBody.Part): String {
            return withContext(Dispatchers.IO) {
                val data = API.importExcel(orderBy, part).dataOrThrow
                // A null data object or a null taskId both give "", so callers test for empty
                // rather than null.
                data?.taskId ?: ""
            }
        }

        suspend fun queryResult(taskId: String = ""): List<RecognizeResultInfo> {
            return withContext(Dispatchers.IO) {
                // A null list becomes an empty list, and each returned item has its receiverSign
                // overwritten in place.
                API.queryResult(taskId).dataOrThrow.orEmpty().also {
                    // 标记来源为Excel导入
                    it.forEach { item -> item.receiverSign = "APP_EXCEL_IMPORT" }
                }
            }
        }
    }


    /**
     * 订单自动识别-导入Excel
     * @param orderBy Int 分单类型
     * @param part MultipartBody.Part
     * @return ApiDataResult<ImportTaskIdData>
     */
    @POST("/app/vip/importExcel")
    @Multipart
    suspend fun importExcel(
        @Query("orderBy") orderBy: Int = 1,
        @Part part: MultipartBody.Part
    ): ApiDataResult<ImportTaskIdData>


    /**
     * 订单自动识别-查询识别结果
     * @param taskId String 导入时的任务id
     * @return ApiDataResult<List<RecognizeResultInfo>>
     */
    @GET("/app/vip/queryResult")
    suspend fun queryResult(
        @Query("taskId") taskId: String = ""
    ): ApiDataResult<List<RecognizeResultInfo>>


}
