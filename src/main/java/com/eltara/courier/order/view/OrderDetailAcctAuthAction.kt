/*
 * Launches the account authorization screen for the given account type as a no-argument callback;
 * the result comes back to the fragment's onActivityResult under request code 10008.
 */
package com.eltara.courier.order.view

import android.content.Intent
import com.eltara.courier.ele.EleAcctAuthActivity

internal class OrderDetailAcctAuthAction(
    private val fragment: OrderDetailNewFragment,
    private val accountType: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.activity, EleAcctAuthActivity::class.java)
                .putExtra("accountType", accountType), 10008
        )
    }
}
