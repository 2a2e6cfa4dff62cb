/*
 * Deferred action that passes a change of payment way, from oldPayment to the chosen option, to
 * the view model.
 */
package com.eltara.courier.order.view

import com.eltara.courier.order.model.vo.PayWayChooseInfo

internal class PayWayChangeAction(private val fragment: OrderDetailNewFragment, private val oldPayment: String, private val chooseInfo: PayWayChooseInfo) : ()-> Unit {

    override fun invoke() {
        fragment.viewModel.dealPaymentChange(oldPayment, chooseInfo, true)
    }
}
