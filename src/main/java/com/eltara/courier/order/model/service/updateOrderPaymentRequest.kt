/*
 * Sends an order's payment-method change to OrderDetailService.API_C and returns the unwrapped
 * data, throwing through getDataOrThrow.
 */
package com.eltara.courier.order.model.service

import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.order.model.vo.PayWayChooseInfo

internal suspend fun updateOrderPaymentRequest(
    payWay: PayWayChooseInfo?,
    eleBillAccount: EleBillAccountSimpleData?,
    expId: String
): Any? {
    // Payment "MONTHLY" sends sentunit "COMPANY" with its account id and department; anything
    // else, including a null payWay, sends "PERSONAL", both of those as null, and payment "".
    return OrderDetailService.API_C.updateOrderPayment(
        expid = expId,
        sentunit = if (payWay?.payment == "MONTHLY") "COMPANY" else "PERSONAL",
        payaccountId = if (payWay?.payment == "MONTHLY")
            payWay.payAccountId
        else
            null,
        department = if (payWay?.payment == "MONTHLY") payWay.department else null,
        payment = payWay?.payment.orEmpty(),
        elecId = eleBillAccount?.id ?: ""
    ).getDataOrThrow()
}
