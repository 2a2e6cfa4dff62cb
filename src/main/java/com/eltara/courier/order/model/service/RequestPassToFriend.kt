/*
 * Passes an order to another courier, sending a null expId as an empty string, and returns
 * dataOrThrow.
 */
package com.eltara.courier.order.model.service

suspend fun requestPassToFriend(courierId: Long, fidId: Long, expId: String?) = OrderDetailService.API_C.requestPassToFriend(
        othercourierid = courierId,
        fid = fidId,
        expid = expId ?: ""
).dataOrThrow
