/*
 * Posts a prebuilt order string through inputOrder2; the Inventory result may be null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

internal suspend fun commitOrderBody(reqParams: String): Inventory? {
    return DispatchService.API.inputOrder2(reqParams).dataOrThrow
}
