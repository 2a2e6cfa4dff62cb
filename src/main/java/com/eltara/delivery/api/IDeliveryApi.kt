/*
 * Retrofit interface for the delivery estimate endpoints: a GET keyed by express id and a POST of
 * estimate parameters, each reply wrapped in ApiDataResult.
 */
package com.eltara.delivery.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.AiEstimateRequestParams
import com.eltara.delivery.model.AiMapTime
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IDeliveryApi {

    @GET("/app/express/time")
    suspend fun getLogisticsData(@Query("expid") expid: String = ""): ApiDataResult<AiEstimateData>

    /**
     * The header declares the serialized params body as JSON for this POST.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/express/driving")
    suspend fun getAiMapData(@Body params: AiEstimateRequestParams): ApiDataResult<AiMapTime>
}
