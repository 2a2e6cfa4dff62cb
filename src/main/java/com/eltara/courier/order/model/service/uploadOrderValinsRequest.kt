/*
 * Uploads an order's declared value and its fee.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData

internal suspend fun uploadOrderValinsRequest(
    expId: String,
    valins: Double?,
    valinspay: Double?,
    eleBillAccount: EleBillAccountSimpleData?
): Any? {
    // valinspay is zeroed only when valins is exactly 0.0; a null valins sends 0.0 as the value
    // but still passes valinspay, or 0.0 if that is null.
    return OrderDetailService.API_C.uploadOrderValins(
        expid = expId,
        valins = valins ?: 0.0,
        valinspay = if (valins != 0.0) valinspay ?: 0.0 else 0.0,
        elecId = eleBillAccount?.id ?: ""
    ).getDataOrThrow()
}
