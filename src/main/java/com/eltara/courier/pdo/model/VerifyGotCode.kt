/*
 * Checks a pickup code or phone-number tail for a waybill with the server, using the face-to-face
 * endpoint when isFace is set. The error code comes from two sources: first ServerCodeError.check
 * on the response, then the status field inside the JSON data if that first check passed. The
 * result pairs the waybill number with dispatchFlag, or a ServerCodeError is thrown.
 */
package com.eltara.courier.pdo.model

import android.text.TextUtils

import com.eltara.courier.base.error.ServerCodeError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * @description
 * @param isFace 是否面对面校验
 * @param expId 运单id
 * @param gotCode 揽件码或手机尾号
 * @param batch 是否打开批量分享
 *
 *  @return first: 快递单号
 *          second: dispatchFlag
 */
@Throws(ServerCodeError::class)
internal suspend fun verifyGotCode(
    isFace: Boolean,
    expId: Long,
    gotCode: String,
    batch: Boolean
): Pair<String?, Long> {
    return withContext(Dispatchers.IO) {
        val batchFlag = if (batch) 1 else 0  // 是否打开批量分享
        val result = if (!isFace) {
            PDOService.API.verifyGotcode(expId, gotCode, batchFlag)
        } else {
            PDOService.API.face2faceVerifyGotcode(expId, gotCode, batchFlag)
        }
        // A non-null error replaces the default "200", but an error whose code is null still
        // counts as "200".
        val error = ServerCodeError.check(result)
        var code = "200"
        var message: String? = null
        error?.apply {
            code = this.code ?: "200"
            message = this.message
        }

        val data: String? = result.data
        var express: String? = null
        var dispatchFlag: Long = 0
        if (!TextUtils.isEmpty(data)) {
            val json = JSONObject(data!!)
            // The JSON status is consulted only when the outer check found no error, so an outer
            // error code is never overwritten.
            if (code == "200") {
                if (json.optString("status") != "200") {
                    code = json.optString("status")
                    message = json.optString("message")
                }
            }
            // Both fields are read even on error, and missing keys give 0 and an empty string.
            dispatchFlag = json.optLong("dispatchFlag")
            express = json.optString("kuaidinum")
        }
        when {
            code == "200" -> {
                Pair(express, dispatchFlag)
            }
            code == "20014" -> {  // 20014 不抛错，只返回 dispatchFlag
                Pair(null, dispatchFlag)
            }
            else -> {
                // Any other code, such as "500", is thrown with the message from the error or the
                // JSON.
                throw ServerCodeError(code, message)
            }
        }
    }
}
