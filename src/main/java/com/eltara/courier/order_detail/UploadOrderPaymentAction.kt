/*
 * Changes an order's payment method on the server using the view model's own orderDetail, then
 * flags a refresh, emits an Event carrying reQueryEleAccount and applies the pay way through
 * updatePayWayParams.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.PayWayChooseInfo

/**
 * @className UploadOrderPaymentAction
 * @packageName com.eltara.courier.order_detail
 * @description 上传支付方式
 */
suspend fun OrderOperationVM.uploadOrderPaymentAction(
    isShowProgress: Boolean,
    payWay: PayWayChooseInfo?,
    reQueryEleAccount: Boolean,
    updateExpressNumber: Boolean,
) {
    if (isShowProgress) showLoading("正在修改支付方式...")
    // If this throws, none of the later steps run, and UploadOrderPaymentExceptionHandler takes
    // over.
    OrderDetailService.updateOrderPayment(
        orderId = orderDetail?.expid,
        payWay = payWay,
        eleAccountInfo = orderDetail?.elecInfo
    )
    setShouldRefreshDataFlag()
    reQueryEleAccountEvent.value = Event(reQueryEleAccount)
    // Without progress UI, success gives no toast.
    if (isShowProgress) toast("修改订单支付方式成功")
    if (isShowProgress) hideLoading()
    //单号有效时才按需更新面单单号
    if (checkValueEffective(orderDetail?.kuaidinum)) {
        // The caller's updateExpressNumber is honoured here; the else branch always passes false.
        updatePayWayParams(
            true,
            payWay,
            updateExpressNumber
        )
        // The check runs only after the params are applied.
        if (updateExpressNumber) getExpressNumberCheck()
    } else updatePayWayParams(
        true,
        payWay,
        false
    )
}
