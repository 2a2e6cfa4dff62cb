/*
 * Posts the dispatch card status through PDOService.API on the IO dispatcher, checking the reply
 * with getDataOrThrow and discarding its data.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 设置调度卡状态
 * @param status 调度卡状态
 */
internal suspend fun updateDispatchCardStatus(status: Int) {
    return withContext(Dispatchers.IO) {
        PDOService.API
            .updateDispatchCardStatus(status)
            .getDataOrThrow()
    }
}
