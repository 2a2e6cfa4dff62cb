/*
 * Shows the fragment's print menu with the delay flag set.
 */
package com.eltara.courier.order.view

internal class OrderDetailShowPrintMenuAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showPrintMenu(isDelay = true)
    }
}
