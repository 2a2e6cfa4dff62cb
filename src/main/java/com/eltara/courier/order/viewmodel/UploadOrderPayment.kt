/*
 * Changes the current order's payment way on the server, then flags data for refresh, posts the
 * re-query flag and updates the pay-way parameters. Progress and success UI appear only when
 * isShowProgress is true. If the service call throws, the function stops there and none of the
 * later steps run.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order.model.vo.PayWayChooseInfo

/**
 * Description: 修改订单支付方式
 *
 */
suspend fun OrderDetailViewModel.uploadOrderPayment(
    isShowProgress: Boolean,
    payWay: PayWayChooseInfo,
    reQueryEleAccount: Boolean,
    updateExpressNumber: Boolean
) {
    if (isShowProgress) { showLoading("正在修改支付方式...") }
    OrderDetailService.updateOrderPayment(orderDetail?.expid.orEmpty(), payWay, orderDetail?.elecInfo)
    setShouldRefreshDataFlag()

    reQueryEleAccountEvent.value = Event(reQueryEleAccount)
    if (isShowProgress) { toast("修改订单支付方式成功") }
    if (isShowProgress) { hideLoading() }
    // The third argument is true only when a kuaidinum exists and updateExpressNumber is set.
    // Without a kuaidinum it is always false.
    if (orderDetail?.kuaidinum.checkValueEffective()) {
        // 存在运单号
        updatePayWayParams(
            true,
            payWay,
            if (updateExpressNumber) true else false
        )
        if (updateExpressNumber) {
            getExpressNumberCheck()
        }
    } else {
        updatePayWayParams(true, payWay, false)
    }
}
