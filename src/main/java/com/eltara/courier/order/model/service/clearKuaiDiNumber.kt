/*
 * Calls API_C.clearKuaiDiNumber for expId on the IO dispatcher and returns the response's
 * dataOrThrow value.
 */
package com.eltara.courier.order.model.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//清空快递单号
internal suspend fun OrderDetailService.Companion.clearKuaiDiNumber(expId: String) =
    withContext(Dispatchers.IO) {
        API_C.clearKuaiDiNumber(expid = expId).dataOrThrow
    }
