/*
 * Wraps a Retrofit interface for VIP package, payment-order, point-exchange and order-cancel
 * endpoints. The companion builds one client and exposes suspend wrappers that switch to
 * Dispatchers.IO, call the matching endpoint and turn its response into model objects. Only order
 * creation returns a raw string, which its wrapper parses field by field into VipPayOrderResult.
 * The exchange and cancel wrappers build a local object from their input when the response data is
 * null.
 */
package com.eltara.mine.vip.api

import com.google.gson.Gson
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.mine.vip.model.VipCategoryData
import com.eltara.mine.vip.model.VipPayOrderCancelData
import com.eltara.mine.vip.model.VipPayOrderResult
import com.eltara.mine.vip.model.VipPayParams
import com.eltara.mine.vip.model.VipPointExchangeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VipService {
    @GET("/app/vip/getPaidPackages")
    suspend fun getVipCategoryData(): ApiDataResult<List<VipCategoryData>>

    @FormUrlEncoded
    @POST("/open/test/mktpaid.do?method=createPayOrder")
    suspend fun createPayOrder(@Field("reqparams") reqparams: String, @Field("usedPoint") usedPoint: Boolean = false): String

    @FormUrlEncoded
    @POST("/app/vip/exchangeByPoints")
    suspend fun exchangeByPoints(
        @Field("code") code: String,
        @Field("supplementUpgrade") supplementUpgrade: Boolean = false
    ): ApiDataResult<VipPointExchangeData?>

    @FormUrlEncoded
    @POST("/app/vip/cancelPayOrder")
    suspend fun cancelPayOrder(@Field("orderid") orderId: String): ApiDataResult<VipPayOrderCancelData?>

    companion object {
        // Built once when the companion is first used and shared by every wrapper below.
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, VipService::class.java)

        suspend fun getVipCategoryData(): List<VipCategoryData> = withContext(Dispatchers.IO) {
            // The !! throws NullPointerException if dataOrThrow yields null, so callers never get
            // a null list.
            API.getVipCategoryData().dataOrThrow!!
        }

        suspend fun createPayOrder(params: VipPayParams): VipPayOrderResult = withContext(Dispatchers.IO) {
            val usedPoint = params.usedPoint
            // The whole params object goes as JSON in reqparams, while usedPoint is also sent as
            // its own form field.
            val result = API.createPayOrder(Gson().toJson(params), usedPoint)
            with(JsonResult(result)) {
                VipPayOrderResult(
                    orderId = optStringOrThrow("orderid"),
                    appId = optStringOrThrow("appid"),
                    sign = optStringOrThrow("sign"),
                    packageValue = optStringOrThrow("packageValue"),
                    partnerId = optStringOrThrow("partnerId"),
                    prepayId = optStringOrThrow("prepayid"),
                    timeStamp = optStringOrThrow("timeStamp"),
                    nonceStr = optStringOrThrow("nonceStr"),
                    price = optDoubleOrThrow("price"),
                    wxpayreq = optString("wxpayreq").takeIf { it.isNotEmpty() },
                    zfbappreq = optString("zfbappreq").takeIf { it.isNotEmpty() },
                    qrcode = optString("qrcode").takeIf { it.isNotEmpty() },
                    qpayreq = optString("qpayreq").takeIf { it.isNotEmpty() }
                )
            }
        }

        suspend fun exchangeByPoints(code: String, supplementUpgrade: Boolean): VipPointExchangeData? = withContext(Dispatchers.IO) {
            // A null data result falls back to an object built from code, so this path never
            // returns null.
            API.exchangeByPoints(code, supplementUpgrade).dataOrThrow ?: VipPointExchangeData(code)
        }

        suspend fun cancelPayOrder(orderId: String): VipPayOrderCancelData? = withContext(Dispatchers.IO) {
            // Non-numeric ids fall back to 0, so "42" gives 42 and "12ab" gives 0.
            API.cancelPayOrder(orderId).dataOrThrow ?: VipPayOrderCancelData(orderId = orderId.toLongOrNull() ?: 0)
        }
    }
}
