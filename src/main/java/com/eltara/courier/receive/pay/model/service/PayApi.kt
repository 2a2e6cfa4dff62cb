/*
 * Declares Retrofit suspend endpoints for pricing and payment. Both price queries are GET requests
 * to one path, selected by the method value sentpricenew, and return a parsed ApiDataResult list.
 * The three batch-pay calls POST form fields to another shared path and are told apart by the type
 * field (disunity, total, unity) plus the extra fields each sends. Pay calls return the raw
 * response body as a String for the caller to parse.
 */
package com.eltara.courier.receive.pay.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.pay.model.vo.CurrentPriceInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {
    /**
     * Kotlin default arguments are evaluated at each call, so the mktid default reads the
     * logged-in market id from LoginData at that moment. Retrofit drops query parameters whose
     * value is null, so userid, weight and service are left out unless given.
     */
    @GET("/open/sent.do")
    suspend fun queryNormalOrderPrice(
        @Query("method") method: String? = "sentpricenew",
        @Query("kuaidicom") kuaidicom: String? = "",
        @Query("expid") expid: String? = "",
        @Query("sendAddr") sendAddr: String? = "",
        @Query("mktid") mktid: String? = LoginData.getInstance().mktInfo.id.toString(),
        @Query("userid") userid: String? = null,
        @Query("weight") weight: String? = null,
        @Query("service") service: String? = null,
        @Query("valins") valins: String? = "",
    ): ApiDataResult<List<CurrentPriceInfo>>

    /**
     * Unlike queryNormalOrderPrice, this sends no expid or valins. Its userid defaults to an empty
     * string, so it is sent as an empty parameter instead of being omitted.
     */
    @GET("/open/sent.do")
    suspend fun queryPriceSimple(
        @Query("method") method: String? = "sentpricenew",
        @Query("kuaidicom") kuaidicom: String? = "", // 默认为空
        @Query("sendAddr") sendAddr: String? = "",
        @Query("weight") weight: String? = null,
        @Query("service") service: String? = null,
        @Query("userid") userid: String? = "",
        @Query("mktid") mktid: String? = LoginData.getInstance().mktInfo.id.toString(),
    ): ApiDataResult<List<CurrentPriceInfo>>

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun requestBatchPay(
        @Field("method") method: String? = "batchpay",
        @Field("ids") ids: String? = "",
        @Field("isall") isall: String? = "false",
        @Field("payment") payment: String? = "", // 支付方式
        @Field("payway") payway: String? = "", // 支付渠道
        @Field("type") type: String? = "disunity",
        @Field("params") params: String? = ""
    ): String

    /**
     * The method value is fixed in the path's query string, and reportId and payway are appended
     * to it.
     */
    @GET("/open/test/mktcourier/monthcust.do?method=payOnline")
    suspend fun requestMonthBillPay(
        @Query("reportId") reportId: String? = "",
        @Query("payway") payway: String? = ""
    ): String

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun requestTotalBatchPay(
        @Field("method") method: String? = "batchpay",
        @Field("ids") ids: String? = "",
        @Field("isall") isall: String? = "false",
        @Field("payment") payment: String? = "", // 支付方式
        @Field("payway") payway: String? = "", // 支付渠道
        @Field("type") type: String? = "total",
        @Field("totalprice") totalprice: String? = ""
    ): String

    /**
     * The fee fields default to the string 0, so a caller passing only weight still sends every
     * fee.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun requestUnityBatchPay(
        @Field("method") method: String? = "batchpay",
        @Field("ids") ids: String? = "",
        @Field("isall") isall: String? = "false", // 是否全选
        @Field("payment") payment: String? = "", // 支付方式
        @Field("payway") payway: String? = "", // 支付渠道
        @Field("type") type: String? = "unity",
        @Field("weight") weight: String? = "",
        @Field("baggingfee") baggingfee: String? = "0",
        @Field("visitfee") visitfee: String? = "0",
        @Field("transfee") transfee: String? = "0",
        @Field("otherfee") otherfee: String? = "0"
    ): String
}
