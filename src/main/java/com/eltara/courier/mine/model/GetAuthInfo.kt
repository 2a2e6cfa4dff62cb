/*
 * Reads the first courier info record the same way checkIsShowFaceAuthTip does and returns its
 * auth flag paired with its cardnum string.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

suspend fun getAuthInfo(): Pair<Boolean, String> {
    val response = MineService.API.getCourierInfo()
    val dataArray = JsonResult(response).optJSONArrayOrThrow("data") ?: throw EmptyDataError("数据异常")
    // This check throws before index 0 is read from an empty array.
    if (dataArray.length() == 0) throw EmptyDataError("数据异常")
    val data = dataArray.optJSONObject(0)
    return Pair(data.optBoolean("auth"), data.optString("cardnum"))
}
