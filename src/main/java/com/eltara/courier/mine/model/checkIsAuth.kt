/*
 * Reads the courier info and returns the first record's auth flag, with the same empty-data errors
 * as checkHasFaceAuth.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 空数据时抛出 EmptyDataError */
internal suspend fun MineService.Companion.checkIsAuth(): Boolean = withContext(Dispatchers.IO) {
    val json = API.getCourierInfo()
    val array = JsonResult(json).optJSONArrayOrThrow("data")
        ?: throw EmptyDataError("数据异常")
    if (array.length() == 0) {
        throw EmptyDataError("数据异常")
    }
    // optBoolean gives false when auth is missing or is not a boolean.
    array.optJSONObject(0).optBoolean("auth")
}
