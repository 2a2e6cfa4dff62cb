/*
 * Wraps IDeliveryApi, built once against ApiService.HTTP_BASE_URL_C, in suspend helpers. Each
 * helper switches to Dispatchers.IO and returns the dataOrThrow value of its reply.
 */
package com.eltara.delivery.api

import com.eltara.courier.base.api.ApiService
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.AiEstimateRequestParams
import com.eltara.delivery.model.AiMapTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface DeliveryService {
    companion object {
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, IDeliveryApi::class.java)
        suspend fun getLogisticsData(expId: String = ""): AiEstimateData? = withContext(Dispatchers.IO) {
            API.getLogisticsData(expId).dataOrThrow
        }
        /**
         * The possibly null AiEstimateData is turned into request params, so callers usually pass
         * in the result of getLogisticsData.
         */
        suspend fun getAiMapData(deliveryData: AiEstimateData?): AiMapTime? = withContext(Dispatchers.IO) {
            API.getAiMapData(AiEstimateRequestParams.getRequestParamsFromDeliveryData(deliveryData)).dataOrThrow
        }
    }
}
