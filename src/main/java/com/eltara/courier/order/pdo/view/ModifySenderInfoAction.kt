package com.eltara.courier.order.pdo.view

internal class ModifySenderInfoAction(
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {

    override fun invoke() {
        // Request code 10001 marks the sender edit, and 10002 is used by the recipient edit.
        // Result handling must tell them apart by these codes.
        fragment.startActivityForResult(
            fragment.viewModel.getModifyUserInfoIntent(
                fragment.requireActivity(),
                true  //跳转的页面是为了获取（编辑）寄件人信息
            ),
            10001
        )
    }
}
