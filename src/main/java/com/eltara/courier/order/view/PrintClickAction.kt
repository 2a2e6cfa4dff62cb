/*
 * Click action that passes print clicks to the fragment's dealPrintClicked.
 */
package com.eltara.courier.order.view

internal class PrintClickAction(private val fragment: PaidOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.dealPrintClicked()
    }
}
