/*
 * Switches the platform order detail to manual waybill entry. It shows a prompt to type or scan a
 * number, then focuses the number field and opens the keyboard on it.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.base.ext.toast
import com.eltara.util.KeyBoardUtil

internal class UsePaperWaybillAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        "请输入单号或扫描快递面单".toast()
        // The field takes focus first, so the keyboard opens on the number field.
        fragment.viewBind.orderDetailItemNumber.getItemEtView().requestFocus()
        // The same edit view that just took focus receives the keyboard, so typing goes straight
        // into the number field.
        KeyBoardUtil.showKeyBoard(fragment.viewBind.orderDetailItemNumber.getItemEtView())
    }
}
