/*
 * Uploads the package count through the view model, passing along whether a new express number is
 * needed.
 */
package com.eltara.courier.order.view

internal class OrderDetailUploadPkgCountAction(
    private val fragment: OrderDetailNewFragment,
    private val isNeedNewExpressNum: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.uploadOrderPkgCount(isNeedNewExpressNum)
    }
}
