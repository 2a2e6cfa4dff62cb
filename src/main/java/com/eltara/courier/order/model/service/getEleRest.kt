/*
 * Fetches the electronic waybill balance for an order, account and share id on the IO dispatcher.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.api.JsonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 获取电子面单余额
internal suspend fun OrderDetailService.Companion.getEleRest(expId: String, elecAccountId: String, shareId: String) : JsonResult =
    withContext(Dispatchers.IO) {
        // Unlike the other calls here, dataOrThrow is not applied; callers read the result from
        // the JsonResult.
        JsonResult(API_C.getEleRest(expId, elecAccountId, shareId))
    }
