package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.order.model.vo.PayWayChooseInfo

internal suspend fun updateOrderPaymentRequest(
    payWay: PayWayChooseInfo?,
    eleBillAccount: EleBillAccountSimpleData?,
    expId: String
): Any? {
    // A payWay that is null or not MONTHLY sends PERSONAL with a null account and department. A
    // missing ele bill account sends "".
    return OrderDetailService.API_C.updateOrderPayment(
        expId,
        if (payWay?.payment == "MONTHLY") "COMPANY" else "PERSONAL",
        if (payWay?.payment == "MONTHLY")
            payWay.payAccountId
        else
            null,
        if (payWay?.payment == "MONTHLY") payWay.department else null,
        payWay?.payment,
        eleBillAccount?.id ?: ""
    ).getDataOrThrow()
}
