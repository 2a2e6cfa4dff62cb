package com.eltara.courier.order.view

/**
 * Opens the user info edit screen. The result comes back to the fragment's onActivityResult under
 * request code 10002, so both must keep the same code.
 */
internal class OrderDetailModifyUserInfoAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            fragment.viewModel.getModifyUserInfoIntent(
                fragment.requireActivity(),
                false
            ), 10002
        )
    }

}
