/*
 * Retrofit contract that posts a data report to the statistics endpoint and suspends until the
 * typed result comes back.
 */
package com.eltara.aop.statistics.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.DataReport
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IStatisticsApi {
    /**
     * The header marks the serialized request body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/data-report/data/report")
    suspend fun uploadStatistics(@Body dataReport: DataReport.DataReportReq<Any>): ApiDataResult<out Any>
}
