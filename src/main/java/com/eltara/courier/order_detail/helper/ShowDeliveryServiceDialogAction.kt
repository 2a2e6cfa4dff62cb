/*
 * Forwards a chosen index to helper.showModifyDeliveryConfirmDialog with the matching chooseList
 * entry, passing a null expId or deliveryType as an empty string.
 */
package com.eltara.courier.order_detail.helper

/**
 * 显示选择物流服务的弹窗的点击事件
 */
class ShowDeliveryServiceDialogAction(
    private val chooseList : ArrayList<String>?, private val helper : NormalOrderHelper,
    private val expId : String?, private val deliveryType : String?
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // A null list counts as size 0, so no index passes and no dialog is shown.
        if(index < (chooseList?.size ?: 0)) {
            helper.showModifyDeliveryConfirmDialog(
                expId.orEmpty(), deliveryType ?: "", chooseList?.get(index) ?: ""
            )
        }
    }

}
