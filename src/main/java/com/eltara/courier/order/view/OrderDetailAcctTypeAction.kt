/*
 * Opens the account type screen with operation type 0 and the company code of the order the view
 * model currently holds.
 */
package com.eltara.courier.order.view

import android.content.Intent
import com.eltara.courier.ele.EleAcctTypeActivity

internal class OrderDetailAcctTypeAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.activity, EleAcctTypeActivity::class.java)
                .putExtra("operationType", 0)
                .putExtra("comcode", fragment.viewModel.getOrderDetail()?.comcode)
        )
    }
}
