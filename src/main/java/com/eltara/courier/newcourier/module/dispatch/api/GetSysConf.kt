/*
 * Loads the system configuration as a string map on the IO dispatcher, turning a null payload into
 * an empty map.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getSysConf(): Map<String, String> {
    return withContext(Dispatchers.IO) {
        DispatchService.API.getSysConf().getDataOrThrow() ?: mapOf()
    }
}
