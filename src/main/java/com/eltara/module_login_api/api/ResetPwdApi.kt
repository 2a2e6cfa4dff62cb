package com.eltara.module_login_api.api

import com.eltara.courier.base.api.ApiDataResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 重置密码相关接口
 */
interface ResetPwdApi {

    /**
     * 发送重置密码的验证码
     */
    @FormUrlEncoded
    @POST("/pcweb/sms/sendcode")
    suspend fun getValidCodeForResetPwd(
        @Field("name") mobile: String,
        @Field("validType") validType: Int = 1,
        @Field("ticket") ticket: String? = null,
        @Field("randStr") randStr: String? = null
    ): ApiDataResult<*>

    /**
     * 检验重置密码的验证码是否正确
     */
    @FormUrlEncoded
    @POST("/sso/mktapi.do?method=forgetpwf")
    suspend fun checkValidCodeForResetPwd(
        @Field("name") mobile: String,
        @Field("dpassword") code: String? = null
    ): ApiDataResult<*>

    /**
     * 验证码获取接口
     */
    @FormUrlEncoded
    @POST("/sso/smssend.do")
    suspend fun getCodeForResetPwd(
        @Field("name") mobile: String,
        @Field("validcode") validCode: String? = null
    ): ApiDataResult<*>

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/sso/mktapi.do?method=forgetpws")
    suspend fun resetPassword(
        @Field("name") mobile: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String? = null,
        @Header("cookie") cookie: String
    ): ApiDataResult<*>

}
