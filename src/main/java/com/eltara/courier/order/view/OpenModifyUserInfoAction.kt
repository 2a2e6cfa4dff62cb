/*
 * Opens the modify-user-info screen using the intent from the view model and starts it for a
 * result under request code 10001.
 */
package com.eltara.courier.order.view

internal class OpenModifyUserInfoAction(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        owner.apply {
            val intent = viewModel.getModifyUserInfoIntent(requireActivity(), true)
            startActivityForResult(intent, 10001)
        }
    }
}
