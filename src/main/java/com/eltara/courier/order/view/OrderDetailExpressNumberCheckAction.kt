/*
 * No-argument callback that calls the view model's getExpressNumberCheck.
 */
package com.eltara.courier.order.view

internal class OrderDetailExpressNumberCheckAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getExpressNumberCheck()
    }
}
