/*
 * Fetches one order's detail list by sending expId as JSON under the key expid; null data gives an
 * empty list.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.order.model.vo.OrderDetailData

suspend fun getOrderDetail(expId: String): List<OrderDetailData> = OrderDetailService.API_C
    .getOrderDetail(reqParams = toJson(mapOf("expid" to expId)) ?: "")
    .getDataOrThrow() ?: emptyList()
