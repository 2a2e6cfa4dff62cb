/*
 * Runs the piece discount check for one expId on the IO dispatcher and returns the response's
 * dataOrThrow value.
 */
package com.eltara.courier.order.model.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//验证计价规则
internal suspend fun OrderDetailService.Companion.checkPieceOrderDiscount(expId: String) =
    withContext(Dispatchers.IO) {
        API_C.checkPieceOrderDiscount(expid = expId).dataOrThrow
    }
