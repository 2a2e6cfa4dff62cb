/*
 * Declares Retrofit endpoints for fetching ads and reporting ad events, with two lazily built
 * shared instances for the HTTPS and HTTP hosts.
 */
package com.eltara.data.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.newcourier.module.dispatch.api.ADListRes
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ServiceOfP {
    companion object {
        /**
         * The factory object is passed to lazy as its initializer, so it runs once on first access
         * and the result is reused; the default lazy mode synchronizes that first call.
         */
        val API_HTTPS: ServiceOfP by lazy(ApiHttpsServiceFactory)
        val API_HTTP: ServiceOfP by lazy(ApiHttpServiceFactory)
    }

    /**
     * 广告接口
     */
    @GET("/mobile/mobileapi.do?method=mainprofile")
    fun getADList(@Query("platform") platform: String, @Query("pos") pos: String): Observable<ADListRes>

    /**
     * 请求广告显示与点击事件上传
     */
    @POST("/mobile/mainapi.do?method=vieweventads")
    @FormUrlEncoded
    fun reportAdEvent(@Field("source") source: String?,
                      @Field("adlocation") adlocation: String?,
                      @Field("adurl") adurl: String?,
                      @Field("showorlink") eventType: String,
                      @Field("_id") _id: String?): Call<ApiDataResult<Any>>
}
