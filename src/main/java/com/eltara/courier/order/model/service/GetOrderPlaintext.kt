package com.eltara.courier.order.model.service

import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper

/**
 * 查询订单明文信息
 */
suspend fun getOrderPlaintext(expId: String): OrderPlaintextData? = OrderDetailService.API_C
    .getOrderDetail(reqParams = toJson(mapOf("expid" to expId)) ?: "", noDesensitize = true)
    .getDataOrThrow()?.firstOrNull()?.let { OrderPlaintextMapper.fromDetail(it) }
