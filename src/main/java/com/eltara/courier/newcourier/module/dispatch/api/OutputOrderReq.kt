package com.eltara.courier.newcourier.module.dispatch.api

/**
 * The request of the output (hand-out) of parcels: the order ids, the reason given and the
 * operation (the output status) that names what happens to them.
 */
data class OutputOrderReq(
    val orderList: List<Long>,
    val opreason: String? = null,
    val operateName: String
)
