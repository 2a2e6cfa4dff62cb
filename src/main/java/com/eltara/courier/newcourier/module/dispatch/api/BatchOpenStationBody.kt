/*
 * Sends a copy of the station with status set to 1 to batchOpenStation, returning its results or
 * an empty list when none come back.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.ext.toJson

internal suspend fun batchOpenStationBody(stationInfo: StationInfo): List<StationOpenResult> {
    val copy = stationInfo.copy()
    copy.status = 1
    copy.fullAddress = stationInfo.fullAddress
    return DispatchService.API.batchOpenStation(copy.toJson() ?: "").dataOrThrow ?: listOf()
}
