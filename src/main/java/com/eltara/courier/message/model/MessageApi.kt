/*
 * Retrofit declarations for the message endpoints. All four POST to the same path and pick the
 * server action with the method query parameter. Each sends form fields, including token,
 * applicationType, platformType and version, and the last three have defaults. Each returns the
 * raw response body as a String, so the caller must parse it. They are suspend functions and must
 * be called from a coroutine.
 */
package com.eltara.courier.message.model

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageApi {

    @FormUrlEncoded
    @POST("/mobile/messageapi.do?method=checkNewMessage")
    suspend fun checkNewMessage(@Field("token") token: String?,
                                @Field("applicationType") applicationType: String = "MARKET",
                                @Field("platformType") platformType: String = "Android",
                                @Field("version") version: Int = 1
    ): String

    @FormUrlEncoded
    @POST("/mobile/messageapi.do?method=messageCenter")
    suspend fun getMessageCenterData(@Field("token") token: String?,
                                     @Field("applicationType") applicationType: String = "MARKET",
                                     @Field("platformType") platformType: String = "Android",
                                     @Field("version") version: Int = 1
    ): String

    /**
     * Pages are requested by index and size, with 30 items per page by default. tagId chooses
     * which tagged list to return and defaults to 0.
     */
    @FormUrlEncoded
    @POST("/mobile/messageapi.do?method=tagMessageList")
    suspend fun getMessageListData(@Field("token") token: String?,
                                   @Field("applicationType") applicationType: String = "MARKET",
                                   @Field("platformType") platformType: String = "Android",
                                   @Field("version") version: Int = 1,
                                   @Field("pageIndex") pageIndex: Int = 1,
                                   @Field("pageSize") pageSize: Int = 30,
                                   @Field("tagId") tagId: Long = 0
    ): String


    /**
     * The fields are nullable, so passing null leaves a field out of the request. Relying on the
     * defaults instead sends 0 or an empty string.
     */
    @FormUrlEncoded
    @POST("/mobile/messageapi.do?method=messageStatistics")
    suspend fun messageStatistics(@Field("token") token: String?,
                                  @Field("applicationType") applicationType: String = "MARKET",
                                  @Field("platformType") platformType: String = "Android",
                                  @Field("version") version: Int = 1,
                                  @Field("messageId") messageId: Long? = 0,
                                  @Field("title") title: String? = "",
                                  @Field("busType") busType: String? = "",
                                  @Field("tagId") tagId: Long? = 0,
                                  @Field("tag") tag: String? = ""
    ): String

}
