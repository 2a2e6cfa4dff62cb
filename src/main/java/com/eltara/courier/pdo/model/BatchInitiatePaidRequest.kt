/*
 * Suspending wrapper for PDOService.API.batchInitiatePaid, with the response unwrapped by
 * getDataOrThrow.
 */
package com.eltara.courier.pdo.model

import com.google.gson.Gson
import com.eltara.courier.pdo.model.vo.BusinessBatchCollectInfo

/**
 * params goes out as a single JSON string built by a new Gson instance, and checkAll may be null.
 */
internal suspend fun batchInitiatePaidRequest(
    requestExpIds: String,
    type: String,
    params: ArrayList<BusinessBatchCollectInfo>,
    checkAll: Int?,
    cusId: String
) = PDOService.API.batchInitiatePaid(requestExpIds, type, Gson().toJson(params), checkAll, cusId).getDataOrThrow()
