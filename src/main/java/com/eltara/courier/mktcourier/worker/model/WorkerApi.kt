/*
 * Declares the Retrofit endpoints for reading the courier agreement, recording the user's consent
 * to it, and reading the login-side agreement URLs.
 */
package com.eltara.courier.mktcourier.worker.model

import com.eltara.courier.base.api.ApiDataResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

interface WorkerApi {

    /**
     * Sends no body and expects no typed data back.
     */
    @POST("/open/test/mktcourier/worker.do?method=agree")
    fun agreeProtocol(): Call<ApiDataResult<Any>>

    /**
     *    查询协议信息
     */
    @GET("/open/test/mktcourier/worker.do?method=getAgreement")
    fun getAgreement(): Call<ApiDataResult<Agreement>>

    @GET("/open/test/login.do?method=getAgreement")
    fun getProtocol(): Call<ApiDataResult<Protocol>>

}
