/*
 * Fetches function notices as a map, empty when data is null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

internal suspend fun functionNotice(): Map<String, String> {
    return DispatchService.API.functionNotice().dataOrThrow ?: emptyMap()
}
