/*
 * Reads the first record of the courier info response and returns true only when faceTimeFlag is
 * true and faceFlag is not "1". A null or empty data array throws EmptyDataError.
 */
package com.eltara.courier.mine.model

import android.text.TextUtils
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

suspend fun checkIsShowFaceAuthTip(): Boolean {
    val response = MineService.API.getCourierInfo()
    val dataArray = JsonResult(response).optJSONArrayOrThrow("data") ?: throw EmptyDataError("数据异常")
    if (dataArray.length() == 0) throw EmptyDataError("数据异常")
    val data = dataArray.optJSONObject(0)
    if (data.optBoolean("faceTimeFlag") && !TextUtils.equals(data.optString("faceFlag"), "1")) {
        return true
    }
    return false
}
