package com.eltara.courier.order.view

/**
 * Opens the user info edit screen. The result comes back to the fragment's onActivityResult under
 * REQUEST_CODE_MODIFY_RECEIVER_INFO.
 */
internal class OrderDetailModifyUserInfoAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            fragment.viewModel.getModifyUserInfoIntent(
                fragment.requireActivity(),
                false
            ), OrderDetailNewFragment.REQUEST_CODE_MODIFY_RECEIVER_INFO
        )
    }

}
