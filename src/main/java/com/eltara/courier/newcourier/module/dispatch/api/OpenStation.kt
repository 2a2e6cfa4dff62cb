/*
 * Opens a station by sending its info with status set to 1, as JSON, to the sync endpoint, then
 * returns the StationInfo the server sends back.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openStation(stationInfo: StationInfo): StationInfo {
    return withContext(Dispatchers.IO) {
        val newStationInfo = stationInfo.copy().apply {
            status = 1
            fullAddress = stationInfo.fullAddress
        }
        val data = DispatchService.API.syncStationInfo(newStationInfo.toJson().orEmpty()).getDataOrThrow()
        // A null payload becomes an EmptyDataError, so callers get a StationInfo or an exception.
        data ?: throw EmptyDataError()
    }
}
