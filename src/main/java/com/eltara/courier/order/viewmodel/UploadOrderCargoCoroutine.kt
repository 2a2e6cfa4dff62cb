/*
 * Saves an order's cargo type: a changed value is backed up, set locally, sent to the server,
 * published and flagged for refresh.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.OrderDetailData

/**
 * 上传物品类型的协程
 */
internal suspend fun OrderDetailViewModel.uploadOrderCargoCoroutine(isShowProgress: Boolean, cargo: String?, orderDetail: OrderDetailData?, expId: String?) {
    if (isShowProgress) {
        showLoading("正在保存物品类型...")
    }
    // An unchanged cargo sends no request, but the success toast still shows.
    if (cargo != orderDetail?.cargo) {
        // The backup lets UploadOrderCargoExceptionHandler put the old value back if the request
        // throws.
        orderCargoBackup = orderDetail?.cargo.orEmpty()
        orderDetail?.cargo = cargo
        OrderDetailService.updateOrderCargo(expId ?: "", cargo ?: "")
        orderDetailUpdate.value = orderDetail
        setShouldRefreshDataFlag()
    }
    toast("物品类型保存成功")
    if (isShowProgress) {
        hideLoading()
    }
}
