/*
 * Fetches the bill fee for the given id; null data throws NullPointerException.
 */
package com.eltara.courier.ele.model

suspend fun getShippingFee(id: String): CarrierEleBillFee {
    return EleBillService.API.getShippingFee(id).dataOrThrow!!
}
