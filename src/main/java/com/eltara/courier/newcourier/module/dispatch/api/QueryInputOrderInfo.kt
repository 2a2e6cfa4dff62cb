/*
 * Looks up order info for a tracking number on the IO dispatcher by sending kuaidiNum and
 * kuaidiCom as JSON.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryInputOrderInfo(kdNum: String, kdCom: String?): KDNumInfo {
    return withContext(Dispatchers.IO) {
        // A null kdCom is sent as an empty string, and a null payload raises EmptyDataError, so
        // the result is never null.
        val data = DispatchService.API.queryInputOrderInfo(
            mapOf(
                "kuaidiNum" to kdNum, "kuaidiCom" to (kdCom ?: "")
            ).toJson().orEmpty()
        ).getDataOrThrow() ?: throw EmptyDataError("数据异常")
        data
    }
}
