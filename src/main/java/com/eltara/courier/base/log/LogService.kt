/*
 * Posts frontend monitoring records as JSON through a Retrofit interface whose companion holds one
 * client built from ApiService.HTTP_BASE_URL_P.
 */
package com.eltara.courier.base.log

import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LogService {

    companion object {

        private val API_P = ApiService.create(
            ApiService.HTTP_BASE_URL_P,
            LogService::class.java
        )

        suspend fun requestUploadLog(data: UploadLogParamsData) {
            withContext(Dispatchers.IO) {
                // Wraps the single record in a list to match the endpoint's array body; the
                // response is discarded.
                API_P.uploadLog(arrayListOf(data))
            }
        }
    }

    @POST("/data-report/data/report/frontend/monitor")
    @Headers("Content-Type: application/json")
    suspend fun uploadLog(@Body data: List<UploadLogParamsData>): Any
}
