/*
 * Action that uploads the package count through the view model, passing whether a new express
 * number is needed.
 */
package com.eltara.courier.order.pdo.view

internal class UploadPkgCountAction(
    private val fragment: PlatOrderDetailFragment,
    private val isNeedNewExpressNum: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.uploadOrderPkgCount(isNeedNewExpressNum)
    }
}
