/*
 * Reads the data object returned for an expId and pairs its isUpdateGotaddr flag with its gotAddr2
 * string.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

internal suspend fun isUpdateGotAddr(expId: Long): Pair<Boolean, String> {
    val jsonResult = JsonResult(PDOService.API.isUpdateGotAddr(expId))
    // A missing data object raises EmptyDataError.
    val data = jsonResult.optJSONObjectOrThrow("data") ?: throw EmptyDataError()
    // Absent keys fall back to false and an empty string.
    return Pair(data.optBoolean("isUpdateGotaddr"), data.optString("gotAddr2"))
}
