package com.eltara.courier.print.api

import com.eltara.courier.print.data.BlueToothPrinter

/**
 * 解绑蓝牙打印机
 */
suspend fun deletePrinter(printer: BlueToothPrinter?) =
    BluePrintApi.API.deletePrinter(printer?.address ?: "").dataOrThrow
