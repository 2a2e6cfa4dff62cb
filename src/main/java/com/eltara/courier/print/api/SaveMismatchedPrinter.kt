/*
 * Sends a printer's Bluetooth name and MAC with its actual brand and model, using the fixed action
 * value "SAVE".
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.checkOrThrow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveMismatchedPrinter(
    mac: String,//mac地址
    name: String,//蓝牙名称
    brand: String,//实际品牌
    model: String,//实际型号
) {
    // The request runs on Dispatchers.IO, and any exception from checkOrThrow reaches the caller.
    withContext(Dispatchers.IO) {
        BluePrintApi.API.saveMismatchedPrinter(
            "SAVE", // 传SAVE
            name, //蓝牙名称
            mac, //mac地址
            brand, //实际品牌
            model, //实际型号
        ).checkOrThrow()
    }
}
