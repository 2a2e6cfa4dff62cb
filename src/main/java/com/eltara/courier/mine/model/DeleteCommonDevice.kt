/*
 * Deletes a common device by sending deviceCode and tra along with this phone's Android ID and
 * serial number. The returned data is discarded.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.util.ContextUtils

suspend fun deleteCommonDevice(deviceCode: String, tra: String) {
    val deviceInfo = MobileInfos.getAndroidId(ContextUtils.getContext())
    val serialNumber = MobileInfos.getSerialNumber()
    MineService.API.deleteCommonDevice(deviceCode, tra, deviceInfo, serialNumber).dataOrThrow
}
