/*
 * Binds an electronic waybill account to an order by sending expid and elecId as one JSON string
 * through API_C on the IO dispatcher.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//绑定电子面单账号
internal suspend fun OrderDetailService.Companion.exchangeUserInfo(expId: String, eleBill: EleBillAccountSimpleData?) =
    withContext(Dispatchers.IO) {
        // A null eleBill sends an empty elecId, and a null toJson result sends an empty reqparams
        // string instead of null.
        API_C.exchangeUserInfo(
            reqparams = mapOf(
                "expid" to expId,
                "elecId" to (eleBill?.id ?: "")
            ).toJson() ?: ""
        ).dataOrThrow
    }
