/*
 * Works like queryInputOrderInfo but calls the mobile-or-intercept endpoint with the same
 * two-field JSON body.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryMobileOrIntercept(kdNum: String, kdCom: String?): KDNumInfo {
    return withContext(Dispatchers.IO) {
        // For example, kdNum "123" with kdCom null sends kuaidiNum "123" and kuaidiCom "", and an
        // empty reply raises EmptyDataError.
        val data = DispatchService.API.queryMobileOrIntercept(
            mapOf(
                "kuaidiNum" to kdNum, "kuaidiCom" to (kdCom ?: "")
            ).toJson().orEmpty()
        ).getDataOrThrow() ?: throw EmptyDataError("数据异常")
        data
    }
}
