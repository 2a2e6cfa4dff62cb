/*
 * Sends this device's Android ID and serial number to the server for checking, on the IO
 * dispatcher.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.util.ContextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 检验设备码的序列号 */
internal suspend fun MineService.Companion.checkDeviceCode(): Unit = withContext(Dispatchers.IO) {
    val androidId = MobileInfos.getAndroidId(ContextUtils.getContext())
    val serialNumber = MobileInfos.getSerialNumber()
    // The returned data is discarded, so the function returns Unit.
    API.checkDeviceCode(androidId, serialNumber).getDataOrThrow()
}
