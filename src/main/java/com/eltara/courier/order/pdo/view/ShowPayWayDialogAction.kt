/*
 * Action that passes the old payment and chosen pay-way info to the view model's payment change
 * handling, with needCollectMoney set.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order.model.vo.PayWayChooseInfo

internal class ShowPayWayDialogAction(
    private val fragment: PlatOrderDetailFragment,
    private val oldPayment: String,
    private val chooseInfo: PayWayChooseInfo,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.dealPaymentChange(oldPayment, chooseInfo, needCollectMoney = true)
    }
}
