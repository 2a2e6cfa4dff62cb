/*
 * Fetches plaintext data for several orders in one request, then passes each value through
 * OrderPlaintextMapper.normalize under its original key.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 批量获取面单明文区 */
internal suspend fun OrderDetailService.Companion.getBatchOrderPlaintext(expids: String): Map<String, OrderPlaintextData>? =
    withContext(Dispatchers.IO) {
        //批量从网络拿面单
        val map = API_C
            .getBatchPlaintext(expids)
            .dataOrThrow as Map<String, OrderPlaintextData>?
        //批量标准化
        map?.asSequence()?.associateTo(mutableMapOf()) {
            // Builds a new mutable map that keeps the response's key order; a null response map
            // yields null, not an empty map.
            it.key to OrderPlaintextMapper.normalize(it.value)
        }
    }
