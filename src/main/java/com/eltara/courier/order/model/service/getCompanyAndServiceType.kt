/*
 * Loads the company and service type options for one order and customer on the IO dispatcher.
 */
package com.eltara.courier.order.model.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//获取快递公司及服务类型
internal suspend fun OrderDetailService.Companion.getCompanyAndServiceType(expId: String, customerId: String): List<HashMap<String, ArrayList<String>>> =
    withContext(Dispatchers.IO) {
        // A null data value becomes an empty list, so callers never receive null.
        API_C.getCompanyAndServiceType(expId = expId, customerId = customerId).dataOrThrow ?: emptyList()
    }
