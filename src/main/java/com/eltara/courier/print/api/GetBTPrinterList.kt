/*
 * Fetches the Bluetooth printer list, mapping null data to an empty list.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.data.BlueToothPrinter

// 获取蓝牙打印机列表，没有数据时返回空列表
suspend fun getBTPrinterList(): List<BlueToothPrinter> {
    return BluePrintApi.API.getBTPrinterList().dataOrThrow.orEmpty()
}
