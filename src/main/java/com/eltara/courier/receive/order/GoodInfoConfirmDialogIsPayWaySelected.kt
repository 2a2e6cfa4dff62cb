/*
 * Selection test for the pay-way options, checked against the dialog's payWay each time it is
 * called.
 */
package com.eltara.courier.receive.order

import kotlin.jvm.internal.Lambda

/**
 * 判断支付方式选项是否为当前选中项
 */
internal class GoodInfoConfirmDialogIsPayWaySelected(
    private val dialog: GoodInfoConfirmDialog
) : Lambda<Boolean>(1), (String) -> Boolean {

    override fun invoke(item: String): Boolean {
        // Exact match only. Unlike the cargo check, there is no fallback option.
        return item == dialog.payWay
    }
}
