/*
 * Opens a station for a courier company code by posting a kuaidiCom map as JSON on the IO
 * dispatcher and returning the unwrapped payload.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openStation(comCode: String) = withContext(Dispatchers.IO) {
    DispatchService.API.openStation(mapOf("kuaidiCom" to comCode).toJson().orEmpty()).getDataOrThrow()
}
