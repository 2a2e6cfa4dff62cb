/*
 * Declares the Retrofit endpoints for login: fetching and checking verification codes, unified
 * login and bind, one-key registration, the company brand list, login info, role updates,
 * agreements and the worker lookup. Most members are suspend functions that return the parsed body
 * directly. The three agreement-related members return a Call, which does nothing until the caller
 * executes or enqueues it. Calls returning LoginBean can be checked with checkError, which throws
 * on a non-"200" status. Form posts put their @Field values in the body, and several methods send
 * a caller-supplied string as the raw cookie header.
 */
package com.eltara.module_login_api.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.module_login_api.model.Agreement
import com.eltara.module_login_api.model.CompanyBrandBean
import com.eltara.module_login_api.model.Protocol
import com.eltara.module_login_api.model.WorkerAndMktResult

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    @GET("/open/test/valicode.do?method=getcode")
    suspend fun fetchValidCode(
        @Query("codetype") codetype: String,
        @Query("mobile") mobile: String? = null,
        @Query("shortcode") shortcode: String,
        @Query("gifCode") gifCode: String? = null,
        @Query("ticket") ticket: String? = null,
        @Query("randstr") randstr: String? = null
    ): ApiDataResult<*>


    /**
     * The marketId argument is sent as the whole cookie header, and a null value means no cookie
     * header is sent. androidId and serialNumber travel as the deviceCode and seria_number form
     * fields.
     */
    @FormUrlEncoded
    @POST("/open/test/login.do?method=unifiedLogin")
    suspend fun login(
        @Field("reqparams") body: String?,
        @Header("cookie") marketId: String? = null,
        @Field("deviceCode") androidId: String,
        @Field("seria_number") serialNumber: String
    ): LoginBean

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST("/open/test/valicode.do?method=valicode")
    suspend fun validateCode(
        @Field("codetype") businessType: String,
        @Field("code") code: String,
        @Header("cookie") marketId: String,
        @Field("bindType") bindingType: String,
        @Field("openid") openId: String?,
        @Field("unionid") unionId: String?,
        @Field("nickname") nickname: String?,
        @Field("img") img: String?,
        @Field("deviceCode") androidId: String,
        @Field("seria_number") serialNumber: String
    ): LoginBean

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/open/sent.do?method=oneKeyApply")
    suspend fun registerByOnekey(
        @Field("mobileToken") mobileToken: String,
        @Field("tra") tra: String,
        @Field("appid") appId: String
    ): LoginBean

    /**
     * 获取品牌合作公司列表
     */
    @GET("/open/test/kuaidiCompany.do?method=findAll")
    suspend fun getCompanyBrand(): ApiDataResult<ArrayList<CompanyBrandBean>>

    /**
     * 查询登录配置详情
     */
    @GET("/open/test/mktcourier.do?method=getlogininfo")
    suspend fun updateLoginInfo(): String

    /**
     * All three values are required strings and are sent as the modtype, roleType and kuaidicom
     * form fields.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    suspend fun updateRoleType(
        @Field("modtype") modType: String,
        @Field("roleType") roleType: String,
        @Field("kuaidicom") kuaidiCom: String
    ): ApiDataResult<*>

    /**
     * 直接绑定登录
     */
    @FormUrlEncoded
    @POST("/open/test/login.do?method=unifiedBind")
    suspend fun unifiedBind(
        @Field("reqparams") body: String?,
        @Header("cookie") marketId: String
    ): LoginBean

    @POST("/open/test/mktcourier/worker.do?method=agree")
    fun agreeProtocol(): Call<ApiDataResult<Any>>

    @GET("/open/test/login.do?method=getAgreement")
    fun getProtocol(): Call<ApiDataResult<Protocol>>

    @GET("/open/test/mktcourier/worker.do?method=getAgreement")
    fun getAgreement(): Call<ApiDataResult<Agreement>>

    /**
     * Unlike the others, this path does not start with /open/test, so it targets a different route
     * on the same base URL.
     */
    @GET("/app/mktcourier/findWorkerAndMkt")
    suspend fun findWorkerAndMkt(): ApiDataResult<WorkerAndMktResult>

}
