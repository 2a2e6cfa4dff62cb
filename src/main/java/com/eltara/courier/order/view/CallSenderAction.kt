/*
 * When invoked, starts a call to the phone number read from the owning fragment's sender-info
 * view.
 */
package com.eltara.courier.order.view

internal class CallSenderAction(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        owner.apply {
            startCallToTarget(viewBind.viewUserInfo.orderDetailSenderInfo.getPhoneForCall())
        }
    }
}
