/*
 * Uploads a declared value for a platform order, wraps the response in JsonResult and returns its
 * "data" object.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import org.json.JSONObject

internal suspend fun uploadPlatformOrderValinsRequest(expId: String, valins: Double?): JSONObject {
    // A null valins sends 0.0; a null "data" object raises EmptyDataError, so the return is never
    // null.
    return JsonResult(
        OrderDetailService.API_C.uploadPlatformOrderValins(
            expid = expId,
            declareValue = valins ?: 0.0
        )
    ).optJSONObjectOrThrow("data") ?: throw EmptyDataError("数据异常")
}
