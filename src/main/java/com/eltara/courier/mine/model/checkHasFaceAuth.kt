/*
 * Reads the courier info on the IO dispatcher and reports whether its first record has faceFlag
 * equal to "1".
 */
package com.eltara.courier.mine.model

import android.text.TextUtils

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 空数据时抛出 EmptyDataError */
internal suspend fun MineService.Companion.checkHasFaceAuth(): Boolean = withContext(Dispatchers.IO) {
    val json = API.getCourierInfo()
    // Both a null array and an empty array raise EmptyDataError, so missing data is reported as an
    // error rather than as false.
    val array = JsonResult(json).optJSONArrayOrThrow("data")
        ?: throw EmptyDataError("数据异常")
    if (array.length() == 0) {
        throw EmptyDataError("数据异常")
    }

    // Any faceFlag other than "1", including an absent one, gives false.
    TextUtils.equals(array.optJSONObject(0).optString("faceFlag"), "1")
}
