/*
 * Requests a price with ten string arguments passed by position, so their order must match the API
 * method's parameters.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.order.model.vo.QueryPriceData

/**
 * Keeps only the first element; a null or empty list gives null.
 */
suspend fun queryCurrentPrice(
    method: String,
    kuaidicom: String,
    expid: String,
    sendAddr: String,
    recAddr: String,
    mktid: String,
    userid: String,
    weight: String,
    service: String,
    valins: String,
): QueryPriceData? = OrderDetailService.API_C
    .queryCurrentPrice(
        method,
        kuaidicom,
        expid,
        sendAddr,
        recAddr,
        mktid,
        userid,
        weight,
        service,
        valins
    )
    .getDataOrThrow()
    ?.takeIf { it.isNotEmpty() }
    ?.let { it[0] }
