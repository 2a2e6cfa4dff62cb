/*
 * Saves a changed remark for an order: it keeps the old comment in orderRemarkBackup, writes the
 * new one into the order, sends it to the server, then publishes the order and flags a refresh.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData

/**
 * @className UploadOrderRemarkAction
 * @packageName com.eltara.courier.order_detail
 * @description 上传备注
 */
suspend fun OrderOperationVM.uploadOrderRemarkAction(
    isShowProgress: Boolean,
    remark: String?,
    orderDetail: OrderDetailData?,
    expId: String?
) {
    if (isShowProgress) showLoading("正在保存备注信息...")
    // When the remark equals the current comment, the server call is skipped, yet the success
    // toast still shows.
    if (remark != orderDetail?.comment) {
        orderRemarkBackup = orderDetail?.comment
        orderDetail?.comment = remark
        // If this throws, the publish and flag steps are skipped, and
        // UploadOrderRemarkExceptionHandler can restore the backup saved above.
        OrderDetailService.updateOrderRemark(expId.orEmpty(), remark.orEmpty())
        orderDetailUpdate.value = orderDetail
        setShouldRefreshDataFlag()
    }
    toast("备注保存成功")
    if (isShowProgress) hideLoading()
}
