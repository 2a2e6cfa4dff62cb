/*
 * Sends a copy of the station with status set to 0 through syncStationInfo and returns the station
 * sent back. It throws EmptyDataError when none arrives.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson

internal suspend fun closeStationBody(stationInfo: StationInfo): StationInfo {
    val copy = stationInfo.copy()
    copy.status = 0
    copy.fullAddress = stationInfo.fullAddress
    return DispatchService.API.syncStationInfo(copy.toJson() ?: "").dataOrThrow ?: throw EmptyDataError()
}
