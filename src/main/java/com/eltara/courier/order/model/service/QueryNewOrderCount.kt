/*
 * Returns the new-order count, with null data treated as 0.
 */
package com.eltara.courier.order.model.service

suspend fun queryNewOrderCount() = OrderDetailService.API_C
    .queryNewOrderCount()
    .getDataOrThrow() ?: 0
