/*
 * When invoked, takes the sender info view's current call number and hands it to
 * PlatOrderDetailFragment.dealCallToTarget.
 */
package com.eltara.courier.order.pdo.view

internal class CallSenderAction(
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {

    override fun invoke() {
        // The number dialled is the one held by the sender info view, so it reflects whatever that
        // view currently shows.
        fragment.dealCallToTarget(
            fragment.viewBind.viewUserInfo.orderDetailSenderInfo.getPhoneForCall()
        )
    }
}
