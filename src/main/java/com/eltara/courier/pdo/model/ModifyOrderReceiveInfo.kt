/*
 * Sends the receive-side name, mobile, address, xzq, tel and company for expId in one call,
 * returning the unwrapped data, which may be null.
 */
package com.eltara.courier.pdo.model

internal suspend fun modifyOrderReceiveInfo(
    expId: String,
    name: String,
    mobile: String,
    addr: String,
    xzq: String,
    tel: String,
    company: String
): Any? {
    return PDOService.API.modifyOrderReceiveInfo(expId, name, mobile, addr, xzq, tel, company).dataOrThrow
}
