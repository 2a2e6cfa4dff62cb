/*
 * Sends a new remark for one order and returns the unwrapped data.
 */
package com.eltara.courier.order.model.service

internal suspend fun updateOrderRemarkRequest(expId: String, comment: String): Any? {
    return OrderDetailService.API_C.updateOrderRemark(expId = expId, comment = comment).getDataOrThrow()
}
