/*
 * Action that dials the phone number shown in the fragment's sender-info view, via
 * SystemIntent.startCall.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.base.util.SystemIntent

internal class CallSenderPhoneAction(
    private val fragment: PlatPaidOrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        val phone = fragment.viewBind.orderDetailSenderInfo.getPhoneForCall()
        // An empty number means no call is attempted.
        if (phone.isNotEmpty()) {
            SystemIntent.startCall(fragment, phone, -1)
        }
    }
}
