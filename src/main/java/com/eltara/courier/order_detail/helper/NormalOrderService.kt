/*
 * Declares the form-encoded Retrofit POST endpoints behind order-detail actions: looking up and
 * saving delivery services, copying and cancelling orders, and checking reachability and whether
 * orders belong to the same user. The companion object builds one shared client and exposes
 * suspend wrappers that callers use instead of the interface. Each wrapper switches to
 * Dispatchers.IO and unwraps the response through dataOrThrow. copyOrder differs: its endpoint
 * returns a raw string that the wrapper parses into a JSON array itself.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.ArrayList

interface NormalOrderService {

    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=wuliuDetail")
    suspend fun getDeliveryServiceDetail(
        @Field("kuaidicom") kuaidicom: String = "",
        @Field("serviceType") serviceType: String = "",
        @Field("wuliuCode") wuliuCode: String = "",
    ): ApiDataResult<ArrayList<DeliveryServiceDetailData>>

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=addLogisticsService")
    suspend fun saveDeliveryService(
        @Field("expId") expId: String = "",
        @Field("addedService") addedService: String = "",
    ): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=copyOrder")
    suspend fun copyOrder(
        @Field("expid") expId: String = "",
        @Field("count") count: Int? = 0
    ): String

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=cancelorder")
    suspend fun cancelOrder(
        @Field("ids") ids: String = "",
        @Field("recycle") recycle: Int? = 0,
        @Field("cancel") cancel: Boolean = true,
        @Field("pageSource") pageSource: String?
    ): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/express.do?method=reachableQuery")
    suspend fun checkOrderReachable(
        @Field("expId") expId: String? = ""
    ): ApiDataResult<OrderReachableInfo>

    @FormUrlEncoded
    @POST("/app/vip/checkSameExp")
    suspend fun checkIsSameUser(
        @Field("expIds") expIds: String? = ""
    ): ApiDataResult<Boolean>

    companion object {
        // Built once, when the companion is first used, against HTTP_BASE_URL_C, and shared by
        // every wrapper below.
        private val API_C =
            ApiService.create(ApiService.HTTP_BASE_URL_C, NormalOrderService::class.java)

        suspend fun getDeliveryServiceDetail(
            kuaidicom: String,
            serviceType: String,
            wuliuCode: String,
        ): List<DeliveryServiceDetailData> = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so callers never get null.
            API_C.getDeliveryServiceDetail(kuaidicom, serviceType, wuliuCode)
                .dataOrThrow ?: emptyList()
        }

        suspend fun saveDeliveryService(
            expId: String,
            deliveryType: String,
            deliveryService: String,
        ) = withContext(Dispatchers.IO) {
            API_C.saveDeliveryService(
                expId,
                mapOf("delivery" to mapOf(deliveryType to deliveryService)).toJson() ?: ""
            ).dataOrThrow
        }

        suspend fun copyOrder(expId: String, count: Int?): JSONArray = withContext(Dispatchers.IO) {
            // Reads the "data" array from the raw body; if no array comes back, EmptyDataError is
            // thrown.
            API_C.copyOrder(expId, count).let { JsonResult(it).optJSONArrayOrThrow("data") ?: throw com.eltara.courier.base.error.EmptyDataError("数据异常") }
        }

        suspend fun cancelOrder(ids: String, recycle: Boolean, pageSource: String? = null) =
            withContext(Dispatchers.IO) {
                // recycle true sends 1; false sends null, which Retrofit leaves out of the form.
                // cancel keeps its default of true.
                API_C.cancelOrder(ids, if (recycle) 1 else null, pageSource = pageSource).dataOrThrow
            }

        suspend fun checkOrderReachable(
            expId: String? = null
        ) = withContext(Dispatchers.IO) {
            API_C.checkOrderReachable(expId).dataOrThrow
        }

        suspend fun checkIsSameUser(
            expIds: String? = null
        ) = withContext(Dispatchers.IO) {
            API_C.checkIsSameUser(expIds).dataOrThrow
        }
    }
}
