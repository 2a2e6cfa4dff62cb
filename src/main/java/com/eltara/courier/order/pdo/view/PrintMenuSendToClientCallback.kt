/*
 * Opens a SendOrderToClientDialog for the fragment's current order, using the child fragment
 * manager with no tag.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.widget.SendOrderToClientDialog

internal class PrintMenuSendToClientCallback(
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        // A null order or expid still shows the dialog, with an empty expid.
        SendOrderToClientDialog().setOrderExpId(fragment.order?.expid ?: "")
            .show(fragment.childFragmentManager, null)
    }
}
