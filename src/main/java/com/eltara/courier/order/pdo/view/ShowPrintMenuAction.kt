/*
 * Action that asks the fragment to show its print menu.
 */
package com.eltara.courier.order.pdo.view

internal class ShowPrintMenuAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showPrintMenu()
    }
}
