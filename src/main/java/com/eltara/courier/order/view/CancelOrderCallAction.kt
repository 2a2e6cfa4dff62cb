/*
 * When invoked, starts a call through the owning fragment to the phone number that its sender-info
 * view reports.
 */
package com.eltara.courier.order.view

internal class CancelOrderCallAction(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        callSender()
    }

    private fun callSender() {
        owner.apply {
            startCallToTarget(viewBind.viewUserInfo.orderDetailSenderInfo.getPhoneForCall())
        }
    }
}
