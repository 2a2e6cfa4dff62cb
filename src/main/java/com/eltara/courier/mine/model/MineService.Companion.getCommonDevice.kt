/*
 * Fetches common devices, turning a response with no data into an empty list.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.ui.CommonlyDeviceData

suspend fun MineService.Companion.getCommonDevice(): List<CommonlyDeviceData> {
    return API.getCommonDevice().dataOrThrow ?: emptyList()
}
