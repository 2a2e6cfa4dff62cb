/*
 * Click action that passes get-order-number clicks to the fragment's dealGetOrderNumClicked.
 */
package com.eltara.courier.order.view

internal class GetOrderNumClickAction(private val fragment: PaidOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.dealGetOrderNumClicked()
    }
}
