/*
 * Declares the form-encoded POST calls of the password-reset flow: sending an SMS code, checking
 * it, and setting the new password. Each call identifies the user by mobile number in the name
 * field.
 */
package com.eltara.courier.user.setting.reset.model

import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ResetPwdApi {

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("/sso/smssend.do")
    suspend fun getCodeForResetPwd(
        @Field("name") mobile: String,
        //图形验证码值
        @Field("validcode") validCode: String? = null
    ): ApiDataResult<Any>

    /**
     * Checks the SMS code, which is sent as dpassword.
     */
    @FormUrlEncoded
    @POST("/sso/mktapi.do?method=forgetpwf")
    suspend fun checkValidCodeForResetPwd(
        @Field("name") mobile: String,
        @Field("dpassword") code: String? = null
    ): ApiDataResult<Any>

    /**
     * Needs a cookie header that carries the session.
     */
    @FormUrlEncoded
    @POST("/sso/mktapi.do?method=forgetpws")
    suspend fun resetPassword(
        @Field("name") mobile: String,
        @Field("password") password: String,
        @Field("repassword") repassword: String? = null,
        @Header("cookie") cookie: String
    ): ApiDataResult<Any>
}
