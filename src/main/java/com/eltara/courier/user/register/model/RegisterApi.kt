/*
 * Declares the Retrofit endpoints for courier sign-up: requesting and checking a verification
 * code, checking a mobile number against the authenticated one, and submitting the personal market
 * application. Retrofit builds the implementation at runtime. The two POST calls pass the session
 * as a raw cookie header string. Every call except register returns ApiDataResult.
 */
package com.eltara.courier.user.register.model

import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterApi {

    /**
     * Retrofit leaves out any query parameter whose value is null, so mobile and gifCode are only
     * sent when a value is given.
     */
    @GET("/open/test/valicode.do?method=getcode")
    suspend fun fetchValidCode(
        @Query("codetype") codeType: String,
        @Query("mobile") mobile: String? = null,
        @Query("shortcode") shortCode: String,
        @Query("gifCode") gifCode: String? = null,
    ): ApiDataResult

    /**
     * The cookie value is sent unchanged as the Cookie header, so the caller must supply it
     * already fully formatted.
     */
    @FormUrlEncoded
    @POST("/open/test/valicode.do?method=valicode")
    suspend fun validateCode(
        @Field("codetype") codeType: String,
        @Field("code") code: String,
        @Header("cookie")
        cookieValue: String
    ): ApiDataResult

    /**
     * 判断手机号码是否与认证手机号码一致
     */
    @GET("/open/sent.do?method=checkauthcourier")
    suspend fun checkAuthCourier(
        @Query("mobile") mobile: String
    ): ApiDataResult

    /**
     * Returns LoginBean instead of ApiDataResult, so callers check it for errors separately.
     * Retrofit omits null form fields, so the four nullable social-login fields are absent when
     * null.
     */
    @FormUrlEncoded
    @POST("/open/sent.do?method=applypersonalmarket")
    suspend fun register(
        @Header("cookie") cookieValue: String,
        // 网点名称
        @Field("mktname") mktName: String,
        // 接件时使用的联系电话
        @Field("mobile") mobile: String,
        // 快递员认证类型 COURIER：快递员／MARKETINTERVIEW：驻场／COURIERLAND shep:揽件／COURIERSEND shep:派件
        @Field("manatype") manaType: String,
        // 快递公司简码
        @Field("kuaidicom") kuaidicom: String,
        // 详细地址
        @Field("addr") addr: String,
        // 是否上门服务 0不上门服务1上门服务
        @Field("visitservice") visitService: Int,
        // 服务时间
        @Field("servicetime") serviceTime: String,
        // 纬度
        @Field("latitude") latitude: String,
        // 经度
        @Field("longitude") longitude: String,
        // 绑定登录类型
        @Field("bindType") bindType: String,
        // 第一次会登录时，返回的约定openid
        @Field("openid") openid: String?,
        // 第一次会登录时，返回的约定uid
        @Field("unionid") unionid: String?,
        // 第一次会登录时，返回的约定name
        @Field("nickname") nickname: String?,
        // 第一次会登录时，返回的约定iconurl
        @Field("img") img: String?,
    ): LoginBean
}
