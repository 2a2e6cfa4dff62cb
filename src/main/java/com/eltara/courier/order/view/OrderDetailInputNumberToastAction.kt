/*
 * Shows a toast asking for a tracking number, then focuses the number input field and opens the
 * soft keyboard on it.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast
import com.eltara.util.KeyBoardUtil

internal class OrderDetailInputNumberToastAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        toast("请输入单号或扫描快递面单")
        fragment.viewBind.orderDetailItemNumber.itemEtView.let {
            // Focus is requested first so that the keyboard opens for this field.
            it.requestFocus()
            KeyBoardUtil.showKeyBoard(it)
        }
    }
}
