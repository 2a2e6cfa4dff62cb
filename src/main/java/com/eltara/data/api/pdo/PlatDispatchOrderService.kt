/*
 * Declares the Retrofit endpoints for platform dispatch orders: the courier application (deposit,
 * payment, streets, zones, saved details), sign-in and work status, and order handling (listing,
 * accepting, refusing, cancelling, pickup codes and times, waybill and virtual numbers, pickup
 * points). Most methods return a Retrofit Call that the caller must execute or enqueue; the few
 * that return an Observable send their request only when subscribed. Several posts carry a single
 * reqparams form field whose content the caller builds. Every caller shares the one instance held
 * in API.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.data.entity.pdo.Apply
import com.eltara.data.entity.pdo.PlatOrder

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * Each path already fixes the server method in its query string; GET arguments are appended as
 * further query parameters, and FormUrlEncoded POSTs send each argument as a named form field.
 * Where two methods share a path, as payEarnestByAli and payEarnestByWechat do, Retrofit parses
 * the reply by the declared return type, so each caller must pick the method that matches the
 * reply it expects.
 */
interface PlatDispatchOrderService {
    /**
     * The request is sent only when the Observable is subscribed; the reply is a list of
     * TransferCom.
     */
    @GET("/open/sent.do?method=sentComBestSys")
    fun sentComBestSys(): Observable<ApiDataResult<List<TransferCom>>>

    /**
     * 获取保证金金额
     */
    @GET("/open/test/dispatchapply.do?method=getearnest")
    fun fetchDepositAmount(): Call<ApiDataResult<DepositAmount>>

    /**
     * 获取单价
     */
    @GET("/open/test/smsapi.do?method=getunitprice")
    fun fetchDepositPrice(@Query("goodsid") goodsid: Int): Call<ApiDataResult<UnitPrice>>

    /**
     * 支付工本费等
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByAli(@Field("reqparams") reqParams: String): Call<AliPayOrder>

    /**
     * 微信支付工本费等
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByWechat(@Field("reqparams") reqParams: String): Call<WechatPayOrder>

    /**
     * 获取指定订单的电子面单号
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=elecorderinfo")
    fun getExpressNumber(@Field("id") expid: Long, @Field("encrypt") encrypt: Boolean)
            : Call<ApiDataResult<String>>

    /**
     * 审核通过后已保存的simId
     */
    @GET("/open/test/mktorder/dispatch.do?method=getSimId")
    fun getSavedSimId(): Call<ApiDataResult<String>>

    /**
     * 保存的街道
     */
    @GET("/open/test/dispatchapply.do?method=streetList")
    fun fetchStreetList(): Call<ApiDataResult<List<Street>>>

    /**
     * 获取街道下的区域
     */
    @GET("/open/test/dispatchapply.do?method=zoneList")
    fun fetchZonesByStreetId(@Query("streetId") streetId: Long)
            : Call<ApiDataResult<List<Zone>>>

    /**
     * 审核通过后已保存的配送区域
     */
    @GET("/open/test/dispatchapply.do?method=fixedZones")
    fun fetchSavedZones(): Call<ApiDataResult<List<Zone>>>

    /**
     * 移除区域
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=removeZone")
    fun removeZone(@Field("zoneId") zoneId: Long): Call<ApiDataResult<Any>>

    /**
     * 已提交，移除区域
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=removeZone")
    fun removeZone(@Field("zoneId") zoneId: Long, @Field("id") applyId: Long): Call<ApiDataResult<Any>>

    /**
     * 保存申请信息
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=saveapply")
    fun saveApplyServiceTime(@Field("reqparams") reqParams: String): Call<ApiDataResult<Any>>

    /**
     * 保存申请信息
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=saveapply")
    fun saveApplyAreas(@Field("reqparams") reqParams: String): Call<ApiDataResult<Any>>

    /**
     * Posts to the same saveapply endpoint as the two methods above; a given cookie goes out as
     * the Cookie header, and with the null default Retrofit omits that header.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=saveapply")
    fun saveApplyMobileBack(@Field("reqparams") reqParams: String, @Header("Cookie") cookie: String? = null): Call<ApiDataResult<Any>>

    /**
     * 获取申请详情
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=getapplydetail")
    fun fetchApplyDetail(@Field("reqparams") reqParams: String): Call<ApiDataResult<Apply>>

    /**
     * Posts reqparams and parses the reply into SignInResult, which holds the sign-in time,
     * todaySignin and the current dispatch work status.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=signin")
    fun signIn(@Field("reqparams") reqParams: String): Call<ApiDataResult<SignInResult>>

    /**
     * The data is declared as Any, so no particular shape is parsed from a successful reply.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=updateworkstatus")
    fun updateWorkStatus(@Field("reqparams") reqParams: String): Call<ApiDataResult<Any>>

    /**
     * 获取平台订单列表
     * @param status 0 等待接单；1 待取件；3 已取件(运输中)；4 已送达；5 已拒单(长时间未接的订单)
     * @param limit 每页显示条数
     * @param offset 页码偏移量
     */
    @GET("/open/test/mktorder/dispatch.do?method=list")
    fun fetchOrderList(
            @Query("status") status: Byte,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int)
            : Call<ApiDataResult<List<PlatOrder>>>

    /**
     * 查询指定订单的取货验证码
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=verifyGotcode")
    fun verifyGotcode(@Field("expid") expId: Long, @Field("gotcode") gotcode: String): Call<ApiDataResult<String>>

    /**
     * 确认取件时间
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=fillGottime")
    fun fillGotTime(@Field("expid") expId: Long, @Field("gottime") gottime: String): Call<ApiDataResult<PlatOrder>>

    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=receive")
    fun receiveOrder(@Field("expid") expId: Long): Call<ApiDataResult<PlatOrder>>

    /**
     * 拒单
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=refuse")
    fun refuseOrder(@Field("expid") expId: Long, @Field("reason") reason: String): Call<ApiDataResult<PlatOrder>>

    /**
     * 取消接单
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=cancelByCourier")
    fun cancelByCourier(@Field("expid") expId: Long
                        , @Field("comment") comment: String
                        , @Field("isConnect") isConnect: Boolean): Call<ApiDataResult<PlatOrder>>


    /**
     * Posts the order's expid, and the data is parsed into ChangePhoneInfo, which is referenced by
     * its full package name.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getBindErrTelA")
    fun getBindErrTelInfo(@Field("expid") expid: Long)
            : Call<ApiDataResult<com.eltara.martin.mine.view.platform_dispatch_orders.bean.ChangePhoneInfo>>

    /**
     * Posts the order's expid to the dispatch call endpoint; the data comes back as a single
     * String.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getVirtualNumber")
    fun getVirtualNumber(@Field("expid") expid: Long): Call<ApiDataResult<String>>

    /**
     * 查询上限数量
     */
    @GET("/open/test/mktorder/dispatch.do?method=limitCount")
    fun limitCount(): Call<ApiDataResult<LimitCount>>

    /**
     * A POST with no fields, so it has no FormUrlEncoded annotation; the refund fee and its source
     * come back in RefundResult.
     */
    @POST("/open/test/dispatchapply.do?method=earnestrefund")
    fun refundEarnest(): Call<ApiDataResult<RefundResult>>

    /**
     * Reply body for limitCount(): one integer cap under the key limit.
     */
    data class LimitCount(val limit: Int)

    /**
     * 修改指定订单取件地址上的揽件点(商家到取件点不接)
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/change.do?method=changeToDispatch")
    fun changeToDispatch(@Field("expid") expid: Long, @Field("kuaidiComs") kuaidiComs: String?,
                         @Field("gotaddr") gotaddr: String?, @Field("limit") limit: String?, @Field("addrType") addrType: Int): Observable<ApiDataResult<Any>>
    /**
     * 检测指定订单的取件点是否存在
     * @return 取件点数据
     */
    @GET("/open/test/mktorder/change.do?method=queryPointByExpid")
    fun queryPointByExpid(@Query("expid") expid: Long): Observable<ApiDataResult<String>>

    /**
     * The Observable emits a RewardAccount whose balance and total are both strings.
     */
    @GET("/open/test/reward.do?method=getChangeRewardAccount")
    fun getChangeRewardAccount(): Observable<ApiDataResult<RewardAccount>>

    /**
     * Declared in the interface's companion, so callers write PlatDispatchOrderService.API.
     */
    companion object {
        // Built once, when the companion is first loaded, and then shared; because every path
        // above starts with a slash, each resolves against the host of the base URL.
        val API: PlatDispatchOrderService = ApiService
                .create("http://api.example", PlatDispatchOrderService::class.java)
    }


}
