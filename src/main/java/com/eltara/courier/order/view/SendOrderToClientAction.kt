/*
 * Shows the send-to-client dialog for the current order in the fragment's child fragment manager,
 * with no tag.
 */
package com.eltara.courier.order.view

import com.eltara.widget.SendOrderToClientDialog

internal class SendOrderToClientAction(private val fragment: OrderDetailNewFragment) : () -> Unit {

    override fun invoke() {
        // A missing order or expid falls back to an empty expid.
        SendOrderToClientDialog().setOrderExpId(fragment.order?.expid ?:"").show(fragment.childFragmentManager, null)
    }
}
