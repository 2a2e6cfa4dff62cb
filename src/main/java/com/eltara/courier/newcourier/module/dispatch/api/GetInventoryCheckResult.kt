/*
 * Serializes the numbers list to a JSON array string with Gson, then requests the inventory check
 * result; null data passes through.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.google.gson.Gson
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckResultData

internal suspend fun getInventoryCheckResult(kusidiNums: ArrayList<String>): InventoryCheckResultData? {
    val json = Gson().toJson(kusidiNums)
    return DispatchService.API.getInventoryCheckResult(json).dataOrThrow
}
