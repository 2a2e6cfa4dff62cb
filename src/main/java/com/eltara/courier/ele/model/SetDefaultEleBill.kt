package com.eltara.courier.ele.model

/**
 *   设置默认的电子面单账号
 */
internal suspend fun setDefaultEleBill(eleAccountId: String,shareId:Long?):Unit
        = EleBillService.API.setDefaultEleBill(eleAccountId, shareId).dataOrThrow ?: Unit
