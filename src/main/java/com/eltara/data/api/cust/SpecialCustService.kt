/*
 * Declares Retrofit endpoints for a marketing customer's home page, bill-hide flag, fee status,
 * elecshare entries, statistics and potential-customer invites. All callers share one instance,
 * built in the companion object. Reads and most updates return a Call, which the caller must
 * execute or enqueue. The bill-hide flag and auto-get-number updates return an RxJava 1 Observable
 * instead. POST methods send form-encoded fields, and the method query parameter inside each path
 * picks the server action.
 */
package com.eltara.data.api.cust

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.data.entity.cust.CustomerElecShare
import com.eltara.data.entity.cust.HomePage
import com.eltara.data.entity.cust.PotentialCust
import com.eltara.data.entity.cust.Statistics
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * 营销客户相关接口
 */
interface SpecialCustService {

    /**
     * 获取当前营销客户首页信息
     */
    @GET("/open/test/mktcourier/monthcust.do?method=getHomePage")
    fun getHomePage(
        @Query("customerId") customerId: Long,
        @Query("noDesensitize") noDesensitize: Boolean? = null
    ): Call<ApiDataResult<HomePage>>

    /**
     * Returns an Observable, so the request starts only once something subscribes, unlike the
     * Call-based methods here.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=saveBillHideFlag")
    fun saveBillHideFlag(
        @Field("customerId") customerId: Long,
        @Field("status") status: Int
    ): Observable<ApiDataResult<Any>>

    /**
     * Status is sent as a String field here, while the other status fields in this interface are
     * Int or Byte.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=updmktfee")
    fun updateStatus(
        @Field("id") id: Long,
        @Field("status") status: String
    ): Call<ApiDataResult<Any>>


    @GET("/open/test/mktcourier/elecshare.do?method=getCustomerElecShare")
    fun getCustomerElecShare(@Query("customerId") customerId: Long): Call<ApiDataResult<List<CustomerElecShare>>>

    /**
     * Status is a Byte, and Retrofit form-encodes it as its decimal text.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elecshare.do?method=saveCustomerElecShare")
    fun saveCustomerElecShare(
        @Field("customerId") customerId: Long,
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("status") status: Byte
    ): Call<ApiDataResult<Any>>

    @GET("/open/test/mktcourier/monthcust.do?method=statistics")
    fun fetchStatistics(@Query("customerId") customerId: Long): Call<ApiDataResult<List<Statistics>>>

    @GET("/open/test/mktcourier/monthcust.do?method=findPotentialList")
    fun findPotentialList(): Call<ApiDataResult<List<PotentialCust>>>

    /**
     * Like saveBillHideFlag, this returns an Observable rather than a Call.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=updateAutoGetKuaidiNumConfig")
    fun updateAutoGetKuaidiNum(
        @Field("customerId") customerId: Long,
        @Field("autoGetKuaidiNum") autoGetKuaidiNum: Int
    ): Observable<ApiDataResult<Any>>

    /**
     * The reply is a plain string map, while the SMS invite below returns an InviteResult.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=weixinInviteProtential")
    fun wechatInvitePotential(@Field("potentialCustId") potentialCustId: Long): Call<ApiDataResult<Map<String, String>>>

    /**
     * All IDs travel in one string field, so their separator has to match what the server parses;
     * the InviteResult lists the IDs it added.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=shortMsgInviteProtential")
    fun smsInvitePotential(@Field("potentialCustIds") potentialCustIds: String): Call<ApiDataResult<InviteResult>>

    companion object {
        // Built on first access to the companion against HTTP_BASE_URL_C and shared by every
        // caller.
        val API: SpecialCustService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, SpecialCustService::class.java)
    }
}
