/*
 * Declares the coupon endpoints as Retrofit suspend functions, so callers must call them from a
 * coroutine. Every endpoint hits the same card.do path, and the method query parameter picks the
 * operation. Writes are form-encoded POSTs and reads are GETs. Most calls return an ApiDataResult
 * wrapper, but the coupon list returns a paging result. Callers reach all of them through the
 * shared API instance in the companion.
 */
package com.eltara.courier.newcourier.module.coupon.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.newcourier.module.coupon.entity.ChannelCoupons
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponService {


    companion object {
        /**
         * Built from the P base URL when the companion is first used and reused for every request
         * after that.
         */
        val API = ApiService.create(ApiService.HTTP_BASE_URL_P, CouponService::class.java)
    }



    /** 修改优惠券信息 */
    @FormUrlEncoded
    @POST(value = "apicenter/card.do?method=modifyCourierCoupon")
    suspend fun modifyCourierCoupon(@FieldMap params: Map<String, String>): ApiDataResult<*>


    /** 添加优惠券 */
    @FormUrlEncoded
    @POST(value = "apicenter/card.do?method=addCourierCoupon")
    suspend fun addCourierCoupon(@FieldMap params: Map<String, String>): ApiDataResult<Coupon>

    /**
     * Mixes two places for its arguments: mobile goes in the form body, while sign goes in the URL
     * query.
     */
    @FormUrlEncoded
    @POST(value = "apicenter/card.do?method=sendSmsCode")
    suspend fun getValidCode(@Field(value = "mobile") mobile: String, @Query(value = "sign") sign: String): ApiDataResult<*>


    /** 获取渠道对应的优惠券 */
    @GET(value = "apicenter/card.do?method=queryCardBindChl")
    suspend fun fetchChannelCoupons(@Query(value = "sign") sign: String): ApiDataResult<ChannelCoupons>

    /** 优惠券和渠道绑定 key=cardid设置绑定；key=unbind解除绑定 */
    @FormUrlEncoded
    @POST(value = "apicenter/card.do?method=bindChannel")
    suspend fun bindChannel(
            @Field(value = "channel") channel: String,
            @Field(value = "cardid") cardid: String,
            @Field(value = "sign") sign: String,
            @Field(value = "unbind") unbind: String? = null
    ): ApiDataResult<Any>


    /** 获取优惠券列表 */
    @GET(value = "apicenter/card.do?method=courierCouponList")
    suspend fun getCourierCouponList(
            @Query(value = "offset") offset: Int,
            @Query(value = "limit") limit: Int,
            @Query(value = "status") status: Int
    ): CommonPagingResult<Coupon>


}
