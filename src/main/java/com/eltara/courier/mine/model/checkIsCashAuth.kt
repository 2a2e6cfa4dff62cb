/*
 * Checks cash-withdrawal authentication on the IO dispatcher, returning a flag and the first
 * record's nickName.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.JsonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查是否认证
 */
internal suspend fun MineService.Companion.checkIsCashAuth(): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
    val json = API.checkCashAuth()
    val arr = JsonResult(json).optJSONArrayOrThrow("data")
        ?: return@withContext Pair(false, null)
    if (arr.length() == 0) {
        return@withContext Pair(false, null)
    }
    val obj = arr.optJSONObject(0)
    val nickName = obj.optString("nickName")
    // Any non-empty data counts as authenticated.
    Pair(true, nickName)
}
