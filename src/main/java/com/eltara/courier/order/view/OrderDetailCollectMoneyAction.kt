/*
 * Sets the view model's collect-money flag, then uploads the order payment with the chosen pay way
 * info.
 */
package com.eltara.courier.order.view

import com.eltara.courier.order.model.vo.PayWayChooseInfo

internal class OrderDetailCollectMoneyAction(
    private val fragment: OrderDetailNewFragment,
    private val info: PayWayChooseInfo,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the upload call, so it is already in place when
        // uploadOrderPayment runs.
        fragment.viewModel.setCollectMoneyFlag(true)
        fragment.viewModel.uploadOrderPayment(true, true, info, true)
    }
}
