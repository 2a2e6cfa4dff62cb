package com.eltara.courier.print.api

/**
 * 同意蓝牙打印协议
 */
suspend fun agreeBTPrintProtocol() =
    BluePrintApi.API.agreeBTPrintProtocol().dataOrThrow
