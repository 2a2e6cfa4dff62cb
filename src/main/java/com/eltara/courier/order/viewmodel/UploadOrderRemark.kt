/*
 * Saves an order remark on the server only when it differs from the current comment. The old
 * comment is kept in orderRemarkBackup so a failure handler can restore it.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData

suspend fun OrderDetailViewModel.uploadOrderRemark(
    isShowProgress: Boolean,
    remark: String?,
    orderDetail: OrderDetailData?,
    expId: String?
) {
    if (isShowProgress) { showLoading("正在保存备注信息...") }
    if (remark != orderDetail?.comment) {
        orderRemarkBackup = orderDetail?.comment
        orderDetail?.comment = remark
        OrderDetailService.updateOrderRemark(expId ?: "", remark ?: "")
        setShouldRefreshDataFlag()
    }
    // This toast is shown even when the remark was unchanged and no call was made.
    toast("备注保存成功")
    if (isShowProgress) { hideLoading() }
}
