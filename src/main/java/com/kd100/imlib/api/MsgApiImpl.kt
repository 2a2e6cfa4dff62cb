/*
 * Wraps a remote message API in a singleton whose calls all run on the IO dispatcher. Five calls
 * block the caller with runBlocking, while getChatTip suspends instead. Each response is unwrapped
 * from its data field, with null lists replaced by empty ones, and items are mapped into local
 * models.
 */
package com.kd100.imlib.api

import com.kd100.imlib.api.dto.OfflineAck
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.kd100.imlib.api.dto.OfflineSync
import com.kd100.imlib.api.http.ApiService
import com.kd100.imlib.util.ext.join
import com.kd100.imlib.util.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

object MsgApiImpl {
    private val API = ApiService.create("http://api.example", MsgApi::class.java)
    /**
     * Blocks the calling thread until the request returns.
     */
    fun fetchOfflineMsg() = runBlocking(Dispatchers.IO) { API.offlineMsg().data.orEmpty() }
    suspend fun getChatTip(chatId: String) = withContext(Dispatchers.IO) {
        API.getIMChatTip(chatId).data
    }
    fun ackOfflineMsg(lastMsgs: List<OfflineSync>) = runBlocking(Dispatchers.IO) {
        // Each sync record becomes an ack carrying its toUid, fromUid and lastMsgId, which are
        // then sent as one JSON body.
        val acks = lastMsgs.map {
            OfflineAck(it.toUid, it.fromUid, it.lastMsgId)
        }
        API.ackOfflineMsg(
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                acks.toJson().orEmpty()
            )
        )
    }

    fun fetchRecentSessions() = runBlocking(Dispatchers.IO) {
        API.sessionList().data.orEmpty().map { it.mapToRecentContact() }
    }

    fun fetchRecentMessageReceipt(sessionIds: List<String>) = runBlocking(Dispatchers.IO) {
        // The ids are sent as one comma-joined parameter, so ["a","b"] becomes "a,b".
        API.readMark(sessionIds.join(",")).data.orEmpty().map { it.mapToMessageReceipt() }
    }

    fun msgHistoryList(
        account: String, startTime: Long, endTime: Long, limit: Int
    ) = runBlocking(Dispatchers.IO) {
        API.msgHistoryList(startTime, endTime, account, limit).getDataOrThrow().orEmpty()
            .map { it.mapToIMMessage() }.sortedBy { it.time }
    }
}
