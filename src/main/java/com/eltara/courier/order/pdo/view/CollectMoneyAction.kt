/*
 * Action that first sets the view model's collect-money flag to true, then uploads the order
 * payment with the chosen pay-way info.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order.model.vo.PayWayChooseInfo

/**
 * 收款操作
 */
internal class CollectMoneyAction(
    private val fragment: PlatOrderDetailFragment,
    private val info: PayWayChooseInfo,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setCollectMoneyFlag(true)
        fragment.viewModel.uploadOrderPayment(true, true, info, true)
    }
}
