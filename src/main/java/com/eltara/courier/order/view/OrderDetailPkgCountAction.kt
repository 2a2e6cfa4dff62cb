/*
 * Passes the order's package count to the view model with a view refresh, and optionally triggers
 * a request interrupt afterwards.
 */
package com.eltara.courier.order.view

internal class OrderDetailPkgCountAction(
    private val fragment: OrderDetailNewFragment,
    private val isNeedNewExpressNum: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // Without order detail, the count defaults to 1.
            updatePkgCount(getOrderDetail()?.packageCount ?: 1, updateView = true)
            if (isNeedNewExpressNum) triggerRequestInterrupt()
        }
    }
}
