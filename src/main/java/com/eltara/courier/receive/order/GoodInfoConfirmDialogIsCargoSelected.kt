/*
 * Selection test for the cargo-type options. It returns true for the option that matches the
 * dialog's current cargo, and it reads cargo again on each call.
 */
package com.eltara.courier.receive.order

import kotlin.jvm.internal.Lambda

/**
 * 判断货物类型选项是否为当前选中项
 */
internal class GoodInfoConfirmDialogIsCargoSelected(
    private val dialog: GoodInfoConfirmDialog
) : Lambda<Boolean>(1), (String) -> Boolean {

    override fun invoke(item: String): Boolean {
        // Any cargo counted as other selects the fixed "其它" option, not an exact match.
        return if (dialog.isOtherCargo(dialog.cargo)) {
            // If isOtherCargo accepts the current cargo, an option with that exact text stays
            // unmarked and only 其它 is marked.
            item == "其它"
        } else {
            item == dialog.cargo
        }
    }
}
