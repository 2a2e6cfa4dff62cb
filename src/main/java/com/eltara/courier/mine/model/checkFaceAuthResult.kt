/*
 * Queries the server for a face-recognition result, identified by ticket, order number and nonce,
 * on the IO dispatcher.
 */
package com.eltara.courier.mine.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 主动查询人脸识别的结果
 */
internal suspend fun MineService.Companion.checkFaceAuthResult(ticket: String, orderNo: String, nonce: String): Unit =
    withContext(Dispatchers.IO) {
        // The returned data is discarded, so callers get Unit.
        API.checkFaceAuthResult(ticket, orderNo, nonce).getDataOrThrow()
    }
