/*
 * Opens the sender edit page from the platform order detail, built by the view model with the
 * sender flag true. It starts it for a result under the sender request code, which the fragment
 * uses to tell the two edits apart.
 */
package com.eltara.courier.order.pdo.view

internal class ModifySenderInfoAction(
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {

    override fun invoke() {
        // The sender edit's request code differs from the recipient edit's; result handling
        // tells them apart by these codes.
        fragment.startActivityForResult(
            fragment.viewModel.getModifyUserInfoIntent(
                fragment.requireActivity(),
                true  //跳转的页面是为了获取（编辑）寄件人信息
            ),
            PlatOrderDetailFragment.REQUEST_CODE_MODIFY_SENDER_INFO
        )
    }
}
