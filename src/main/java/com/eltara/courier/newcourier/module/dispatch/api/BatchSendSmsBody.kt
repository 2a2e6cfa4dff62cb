/*
 * Passes a prebuilt request string to batchSendSms and returns the untyped response data, which
 * may be null.
 */
package com.eltara.courier.newcourier.module.dispatch.api

internal suspend fun batchSendSmsBody(reqParams: String): Any? {
    return DispatchService.API.batchSendSms(reqParams).dataOrThrow
}
