/*
 * Retry callback that makes the same triggerRequestInterrupt call as the non-retry action.
 */
package com.eltara.courier.order.view

internal class OrderDetailRequestInterruptRetryAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.triggerRequestInterrupt()
    }
}
