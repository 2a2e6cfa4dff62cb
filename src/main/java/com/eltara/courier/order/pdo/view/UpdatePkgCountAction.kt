/*
 * Action that re-applies the order's current package count and refreshes the view, then may
 * trigger a request interrupt.
 */
package com.eltara.courier.order.pdo.view

internal class UpdatePkgCountAction(
    private val fragment: PlatOrderDetailFragment,
    private val isNeedNewExpressNum: Boolean,
) : () -> Unit {
    override fun invoke() {
        // With no order detail, the count defaults to 1.
        val pkgCount = fragment.viewModel.orderDetail?.packageCount ?: 1
        fragment.viewModel.updatePkgCount(pkgCount, updateView = true)
        // A request interrupt follows only when a new express number is needed.
        if (isNeedNewExpressNum) {
            fragment.viewModel.triggerRequestInterrupt()
        }
    }
}
