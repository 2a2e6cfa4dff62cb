/*
 * Callback that hands print clicks to the fragment's dealPrintClicked.
 */
package com.eltara.courier.order.view

internal class OrderDetailPrintClickedAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dealPrintClicked()
    }
}
