/*
 * Opens the recipient edit page from the platform order detail, built by the view model with the
 * sender flag false. It uses the recipient request code so the fragment can route the result.
 */
package com.eltara.courier.order.pdo.view

internal class ModifyReceiverInfoAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // Its request code keeps the recipient edit's result separate from the sender edit's.
        fragment.startActivityForResult(
            fragment.viewModel.getModifyUserInfoIntent(
                fragment.requireActivity(),
                false  //跳转的页面是为了获取（编辑）收件人信息
            ),
            PlatOrderDetailFragment.REQUEST_CODE_MODIFY_RECEIVER_INFO
        )
    }
}
