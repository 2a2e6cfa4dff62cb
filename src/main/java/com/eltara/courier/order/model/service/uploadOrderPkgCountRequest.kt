/*
 * Uploads an order's package count and optional weight, returning the unwrapped response data.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData

internal suspend fun uploadOrderPkgCountRequest(
    expId: String,
    weight: Double?,
    pkgCount: Int,
    eleBillAccount: EleBillAccountSimpleData?
): Any? {
    // needKidsNum is 1 only for pkgCount above 1, e.g. 2 sends 1, while 1 or 0 sends 0.
    return OrderDetailService.API_C.uploadOrderPkgCount(
        expid = expId,
        weight = weight,
        pkgcount = pkgCount,
        needKidsNum = if (pkgCount > 1) 1 else 0,
        elecId = eleBillAccount?.id ?: ""
    ).getDataOrThrow()
}
