/*
 * Saves a changed cargo type for an order: it keeps the old value in orderCargoBackup, writes the
 * new one into the order, sends it to the server, then publishes the order and flags a refresh.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData

/**
 * @className UploadOrderCargoAction
 * @packageName com.eltara.courier.order_detail
 * @description 上传物品类型
 */
suspend fun OrderOperationVM.uploadOrderCargoAction(
    isShowProgress: Boolean,
    cargo: String?,
    orderDetail: OrderDetailData?,
    expId: String?
) {
    if (isShowProgress) showLoading("正在保存物品类型...")
    // When the cargo equals the current value, the server call is skipped, yet the success toast
    // still shows.
    if (cargo != orderDetail?.cargo) {
        orderCargoBackup = orderDetail?.cargo
        orderDetail?.cargo = cargo
        // If this throws, the publish and flag steps are skipped, and
        // UploadOrderCargoExceptionHandler can restore the backup saved above.
        OrderDetailService.updateOrderCargo(expId.orEmpty(), cargo.orEmpty())
        orderDetailUpdate.value = orderDetail
        setShouldRefreshDataFlag()
    }
    toast("物品类型保存成功")
    if (isShowProgress) hideLoading()
}
