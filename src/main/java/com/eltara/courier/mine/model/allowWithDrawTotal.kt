/*
 * Fetches the withdrawable balance on the IO dispatcher.
 */
package com.eltara.courier.mine.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 获取可提现余额 */
internal suspend fun MineService.Companion.allowWithDrawTotal(): Float = withContext(Dispatchers.IO) {
    // Null or empty data yields 0f; otherwise the first element is returned.
    API.allowWithDrawTotal().getDataOrThrow()?.getOrNull(0) ?: 0f
}
