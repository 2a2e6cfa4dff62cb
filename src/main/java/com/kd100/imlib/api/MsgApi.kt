/*
 * Retrofit interface whose suspend functions each POST to one IM message endpoint and return an
 * ApiDataResult around the parsed payload. The paths begin with a slash, so Retrofit resolves them
 * from the host root of the base URL.
 */
package com.kd100.imlib.api

import com.kd100.imlib.api.base.ApiDataResult
import com.kd100.imlib.api.dto.HistoryMsg
import com.kd100.imlib.api.dto.KimConfig
import com.kd100.imlib.api.dto.LastMsg
import com.kd100.imlib.api.dto.OfflineSync
import com.kd100.imlib.api.dto.ReadMark
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Message endpoints of the IM server: offline messages and their ack, session list, read marks,
 * history and the chat tip of a session.
 */
interface MsgApi {
    @POST("/im/msg/api/offlineMsg")
    suspend fun offlineMsg(): ApiDataResult<List<OfflineSync>>

    @FormUrlEncoded
    @POST("/im/msg/api/getChatTip")
    suspend fun getIMChatTip(
        @Field("chatId") chatId: String
    ): ApiDataResult<KimConfig>

    /**
     * The caller builds the whole request body, unlike the form endpoints.
     */
    @POST("/im/msg/api/ackOfflineMsg")
    suspend fun ackOfflineMsg(@Body body: RequestBody): ApiDataResult<Any>

    @POST("/im/msg/api/sessionList")
    suspend fun sessionList(): ApiDataResult<List<LastMsg>>

    @FormUrlEncoded
    @POST("/im/msg/api/readMark")
    suspend fun readMark(
        @Field("sessionIds") sessionIds: String
    ): ApiDataResult<List<ReadMark>>

    /**
     * The two times and the limit are sent as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("/im/msg/api/historyList")
    suspend fun msgHistoryList(
        @Field("startTime") startTime: Long,
        @Field("endTime") endTime: Long,
        @Field("account") account: String,
        @Field("limit") limit: Int
    ): ApiDataResult<List<HistoryMsg>>
}
