/*
 * Action taking a string that opens FriendsActivity with the label "转单", the code 7, the current
 * order's expid and that string.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.newcourier.module.friends.FriendsActivity

internal class ForwardToFriendsAction(
    private val fragment: PlatOrderDetailFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.startActivity(
            FriendsActivity.newIntent(
                fragment.requireContext(),
                "转单",
                7,
                fragment.order?.expid?.toLong() ?: 0L,
                it,
            )
        )
    }
}
