/*
 * Declares the Retrofit endpoints used by the scan flow: order lookup by number or code, fee
 * checks and totals, saving weight, requesting pickup and batch pay status. Every call is a
 * suspend function and must run from a coroutine. Several methods share one path and select the
 * server action through a method parameter whose default Kotlin fills in, while others fix the
 * action in the path's query string. Fee and pickup calls return raw String bodies that the caller
 * parses; the rest are wrapped in ApiDataResult.
 */
package com.eltara.courier.receive.scan.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CheckCNFreePrintData
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ScanApi {

    @GET("/app/express/checkFreePrintTime")
    suspend fun checkFreePrintTime(
        @Query("mac") mac: String = "",
        @Query("expCount") expCount: Int? = 1,
        @Query("expid") expid: String = "",
    ): ApiDataResult<CheckCNFreePrintData>


    /**
     * 根据运单号查询扫描订单信息
     */
    @GET("/open/test/mktcourier.do")
    suspend fun getScanOrderInfo(
        @Query("method") method: String = "getdetailvianum",
        @Query("kuaidinum") kuaidinum: String = ""
    ): ApiDataResult<List<ScanOrderInfo>>

    /**
     * 校验待交费运单信息
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun checkScanOrderFee(
        @Field(value = "method") method: String = "sentpricenewbatch",
        @Field(value = "ids") ids: String = "",
        @Field(value = "isall") isall: String = "false",
        @Field(value = "weight") weight: String = ""
    ):  String


    /**
     * reqparams carries one string the caller has already encoded.
     */
    @FormUrlEncoded
    @POST("/open/test/express.do?method=saveWeight")
    suspend fun saveWeight(
        @Field(value = "reqparams") reqParams: String
    ): ApiDataResult<*>

    /**
     * The token and courierid defaults are read from LoginData each time the method is called
     * without them, so the current session is sent.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=batchgotexp")
    suspend fun requestPickUp(
        @Field(value = "kuaidinums") kuaidinums: String = "",
        @Field(value = "token") token: String = LoginData.getInstance().loginData.token,
        @Field(value = "courierid") courierid: String = LoginData.getInstance().loginData.courierId
    ): String


    /**
     * Same server action as checkScanOrderFee, but ids and weight have no defaults and visitfee,
     * transfee and otherfee are sent as well.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do")
    suspend fun getTotalPrice(
        @Field(value = "method") method: String = "sentpricenewbatch",
        @Field(value = "ids") ids: String,
        @Field(value = "isall") isall: String = "false",
        @Field(value = "weight") weight: String,
        @Field(value = "visitfee") visitfee: String,
        @Field(value = "transfee") transfee: String,
        @Field(value = "otherfee") otherfee: String
    ):  String

    @GET("/open/test/mktcourier.do?method=printinfo")
    suspend fun queryOrderInfo(
        @Query("qrcode") stampId: String
    ): ApiDataResult<List<ScanOrderInfo>>

    /**
     * The result maps keys to pay status strings, both as returned by the server.
     */
    @FormUrlEncoded
    @POST("/open/test/express.do?method=batchGetPayStatus")
    suspend fun getOrderPayStatus(
        @Field(value = "reqparams") reqParams: String
    ): ApiDataResult<Map<String, String>>
}
