/*
 * Fetches the current scan order for the given string; null data reaches the caller unchanged.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckScanData

internal suspend fun getCurrentScanOrder(kusidiNums: String): InventoryCheckScanData? {
    return DispatchService.API.getCurrentScanOrder(kusidiNums).dataOrThrow
}
