/*
 * Click action that reads the sender's call number from the paid-order detail view and starts a
 * call only when that number is non-empty.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.util.SystemIntent

internal class CallSenderPhoneAction(private val fragment: PaidOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewBind.orderDetailSenderInfo.getPhoneForCall().let { if (it.isNotEmpty()) SystemIntent.startCall(fragment, it, -1) }
    }
}
