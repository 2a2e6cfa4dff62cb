/*
 * Declares the Retrofit HTTP endpoints for fetching streets, listing and joining zone areas,
 * paying the earnest through WeChat, and updating a worker's wishes-sent status. Two proxies of
 * the same interface are built, one per base URL, so callers choose the host by picking API or
 * API_P. Most calls return RxJava 1 Observables. The area-points lookup is a suspend function that
 * returns its result directly.
 */
package com.eltara.data.api.wishsent

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.ZoneArea
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface WishSentService {
    companion object {
        /**
         * Both proxies expose every method below. Only the base URL passed to ApiService.create
         * differs.
         */
        val API: WishSentService = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            WishSentService::class.java
        )
        val API_P: WishSentService = ApiService.create(
            ApiService.HTTP_BASE_URL_P,
            WishSentService::class.java
        )
    }

    @GET("/open/test/dispatchapply.do?method=streetList")
    fun fetchStreetList(
        @Query("province") province: String,
        @Query("city") city: String,
        @Query("county") county: String
    ): Observable<ApiDataResult<List<Street>>>

    @GET("/apiinner/kdmkt.do?method=findJoinWishsentsAreaPoints")
    suspend fun findJoinWishSentAreaPoints(
        @Query("sign") sign: String,
        @Query("marketId") marketId: Long,
        @Query("mobile") mobile: String
    ): ApiDataResult<List<ZoneArea>>

    @GET("/apiinner/kdmkt.do?method=joinWishsentsArea")
    fun joinWishSentArea(
        @Query("sign") sign: String,
        @Query("marketId") marketId: Long,
        @Query("marketName") marketName: String,
        @Query("mobile") mobile: String,
        @Query("ids") ids: String?
    ): Observable<ApiDataResult<Any>>

    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByWechat(@Field("reqparams") reqParams: String): Observable<WechatPayOrderResult>

    /**
     * This uses the same endpoint, field and return type as payEarnestByWechat. The two differ
     * only by name.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByWechatScore(@Field("reqparams") reqParams: String): Observable<WechatPayOrderResult>

    /**
     * 愿寄人用
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=updateWishesSentStatus")
    fun updateWishesSentStatus(@Field("wishesSentStatus") wishesSentStatus: Int): Observable<ApiDataResult<Any>>

}
