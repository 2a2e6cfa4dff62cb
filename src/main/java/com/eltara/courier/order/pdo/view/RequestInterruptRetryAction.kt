/*
 * Retry action that calls the same triggerRequestInterrupt as RequestInterruptAction.
 */
package com.eltara.courier.order.pdo.view

internal class RequestInterruptRetryAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.triggerRequestInterrupt()
    }
}
