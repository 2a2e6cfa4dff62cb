/*
 * Runs the view model's getExpressNumberCheck on each call, through the fragment given at
 * construction.
 */
package com.eltara.courier.order.pdo.view

private class PlatOrderDetailFragmentInitObservers161(
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.getExpressNumberCheck()
    }
}
