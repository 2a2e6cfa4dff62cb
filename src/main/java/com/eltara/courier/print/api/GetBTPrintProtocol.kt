/*
 * Fetches the Bluetooth print protocol; null data throws NullPointerException.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.data.BTPrintProtocolData

// 获取蓝牙打印协议
suspend fun getBTPrintProtocol(): BTPrintProtocolData {
    return BluePrintApi.API.getBTPrintProtocol().dataOrThrow!!
}
