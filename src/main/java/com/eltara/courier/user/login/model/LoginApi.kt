/*
 * Declares the Retrofit endpoints for the login flow as suspend functions. The login and bind
 * calls post a single form field, reqparams, which holds a JSON string, and return LoginBean. An
 * optional cookie header carries the session id from an earlier code request.
 */
package com.eltara.courier.user.login.model

import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * 请求验证码
     * codetype:1表示登录，2表示密码重置
     * shortcode:默认是true
     * mobile:手机号，只有登录时才需要传
     */
    @GET("/open/test/valicode.do?method=getcode")
    suspend fun getCode(
        @Query("codetype") codetype: String,
        @Query("shortcode") shortcode: String? = "true",
        @Query("mobile") mobile: String? = null,
        @Query("gifCode") gifCode: String? = null
    ): ApiDataResult

    /**
     * Retrofit adds the cookie header only when the value is non-null, so callers may omit it.
     */
    @FormUrlEncoded
    @POST("/open/test/login.do?method=unifiedLogin")
    suspend fun login(
        @Field("reqparams") string: String, @Header("cookie") cookie: String? = null
    ): LoginBean

    /**
     * Returns the raw response body as a String for the caller to parse.
     */
    @GET("/open/test/mktcourier.do?method=getlogininfo")
    suspend fun updateLoginInfo(): String

    @FormUrlEncoded
    @POST("/open/test/login.do?method=unifiedBind")
    suspend fun unifiedBind(
        @Field("reqparams") string: String, @Header("cookie") cookie: String
    ): LoginBean
}
