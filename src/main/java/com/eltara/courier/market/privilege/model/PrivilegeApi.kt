/*
 * Declares three suspend HTTP calls for privilege data: a GET that yields a map of string keys to
 * long values inside an ApiDataResult, and two POSTs that return the raw response body as a
 * String.
 */
package com.eltara.courier.market.privilege.model

import com.eltara.courier.base.api.ApiDataResult
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit needs the FormUrlEncoded annotation on any call that sends a Field, so only the member
 * check carries it.
 */
interface PrivilegeApi {
    /**
     * 拥有的所有权益
     */
    @GET("/open/test/mktpaid.do?method=getAllPaidService")
    suspend fun getMarketAllPrivilege(): ApiDataResult<HashMap<String, Long>>


    /**
     * 助理管理权益校验，是否可使用
     */
    @POST("/open/test/mktcourier/worker.do?method=checkAssistantManager")
    suspend fun checkAssistantManagerAble(): String

    /**
     * 会员权益检查，是否可免费使用会员产品
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=canUseVipProductFree")
    suspend fun checkMemberPermissions(@Field("product") product: String = ""): String
}
