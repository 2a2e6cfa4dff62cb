/*
 * Declares form-encoded Retrofit POST endpoints for copying an order, fetching delivery service
 * options and saving a chosen delivery service. Companion wrappers run each call on the IO
 * dispatcher through one shared client. The two typed endpoints return ApiDataResult, whose
 * payload the wrappers take through dataOrThrow. The copy endpoint returns a raw String that is
 * parsed separately.
 */
package com.eltara.martin.order_detail.helper

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toJson
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NormalOrderService {

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=copyOrder")
    suspend fun copyOrder(
        @Field("expid") expId: String = "",
        @Field("count") count: Int? = 0,
    ): String


    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=wuliuDetail")
    suspend fun getDeliveryServiceDetail(
        @Field("kuaidicom") kuaidicom: String = "",
        @Field("serviceType") serviceType: String = "",
        @Field("wuliuCode") wuliuCode: String = "",
    ): ApiDataResult<ArrayList<DeliveryServiceDetailData>?>

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=addLogisticsService")
    suspend fun saveDeliveryService(
        @Field("expId") expId: String = "",
        @Field("addedService") addedService: String = "",
    ): ApiDataResult<Any?>

    companion object {
        // Built once when the companion initializes and shared by all three wrappers.
        val API_C = ApiService.create(
            "http://courier-api.example",
            NormalOrderService::class.java
        )

        suspend fun getDeliveryServiceDetail(
            kuaidicom: String,
            serviceType: String,
            wuliuCode: String,
        ): List<DeliveryServiceDetailData> {
            return withContext(Dispatchers.IO) {
                val data = API_C.getDeliveryServiceDetail(kuaidicom, serviceType, wuliuCode).dataOrThrow
                // A null payload becomes an empty list, so callers never receive null.
                data ?: listOf()
            }
        }

        suspend fun saveDeliveryService(
            expId: String,
            deliveryType: String,
            deliveryService: String
        ): Any? {
            return withContext(Dispatchers.IO) {
                // The service is nested under a "delivery" key, so deliveryType "a" and
                // deliveryService "b" are sent as the JSON string {"delivery":{"a":"b"}}.
                val expMap = mapOf(Pair(deliveryType, deliveryService))
                val deliveryMap = mapOf(Pair("delivery", expMap))
                val addedService = deliveryMap.toJson().orEmpty()
                API_C.saveDeliveryService(expId, addedService).dataOrThrow
            }
        }

        // The response's "data" field is read as a JSON array
        suspend fun copyOrder(expId: String, count: Int?): JSONArray {
            return withContext(Dispatchers.IO) {
                // The endpoint returns the raw body as a String rather than ApiDataResult, so it
                // is wrapped in JsonResult before the array is extracted.
                JsonResult(API_C.copyOrder(expId, count)).optJSONArrayOrThrow("data")
            }
        }
    }
}
