/*
 * No-argument callback that delegates to the view model's exchangeUserInfo.
 */
package com.eltara.courier.order.view

internal class OrderDetailExchangeUserInfoAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.exchangeUserInfo()
    }
}
