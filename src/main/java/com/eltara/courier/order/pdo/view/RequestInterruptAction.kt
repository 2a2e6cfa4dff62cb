/*
 * Action that asks the view model to trigger its request-interrupt flow.
 */
package com.eltara.courier.order.pdo.view

internal class RequestInterruptAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.triggerRequestInterrupt()
    }
}
