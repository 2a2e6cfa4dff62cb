/*
 * Calls the fragment's showPrintMenu with its default arguments, not the delayed form.
 */
package com.eltara.courier.order.view

internal class OrderDetailHidePrintMenuAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showPrintMenu()
    }
}
