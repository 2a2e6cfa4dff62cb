/*
 * Fetches the inventory check result on the IO dispatcher and returns the payload unchanged, so
 * callers must handle a null result.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求库存盘点结果
 */
suspend fun requestInventoryOutput(): InventoryCheckResultData? {
    return withContext(Dispatchers.IO) {
        DispatchService.API.requestInventoryOutput().getDataOrThrow()
    }
}
