/*
 * No-argument callback that calls the view model's triggerRequestInterrupt.
 */
package com.eltara.courier.order.view

internal class OrderDetailRequestInterruptAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.triggerRequestInterrupt()
    }
}
