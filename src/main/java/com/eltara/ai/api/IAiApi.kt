/*
 * Declares the Retrofit endpoints for fetching chat messages and sending ratings, with every
 * argument sent in the query string.
 */
package com.eltara.ai.api

import com.eltara.ai.model.MsgResponse
import com.eltara.courier.pojo.login.LoginData
import retrofit2.http.GET
import retrofit2.http.Query

interface IAiApi {

    @GET("/gpt/v1/messages")
    suspend fun getMsgList(
        @Query("conversation_id") conversationId: String? = "",
        @Query("first_id") firstId: String? = "",
        @Query("user") user: String = LoginData.getInstance().loginData.userId.toString(),
        @Query("limit") limit: String="5"
    ): MsgResponse

    @GET("/gpt/v1/like")
    suspend fun submitRating(
        @Query("user") user: String,
        @Query("id") id: String?,
        @Query("rating") rating: String? = null,
    ) :Any

}
