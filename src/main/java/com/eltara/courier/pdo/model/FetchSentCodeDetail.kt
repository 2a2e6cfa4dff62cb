/*
 * Loads the pickup-code sending details on the IO dispatcher.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.pdo.model.vo.SentCodeDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe:获取揽件码寄件详情
 */
suspend fun PDOService.Companion.getSentCodeDetail(): SentCodeDetail {
    return withContext(Dispatchers.IO) {
        // A null payload throws EmptyBodyError, which lets the return type stay non-null.
        API.sentCodeDetail().getDataOrThrow() ?: throw EmptyBodyError()
    }
}
