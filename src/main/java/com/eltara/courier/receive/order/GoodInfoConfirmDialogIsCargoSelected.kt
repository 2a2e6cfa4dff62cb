package com.eltara.courier.receive.order

import kotlin.jvm.internal.Lambda

/**
 * 判断货物类型选项是否为当前选中项
 */
internal class GoodInfoConfirmDialogIsCargoSelected(
    private val outer: GoodInfoConfirmDialog
) : Lambda<Boolean>(1), (String) -> Boolean {

    override fun invoke(item: String): Boolean {
        // Any cargo counted as other selects the fixed "其它" option, not an exact match.
        return if (outer.isOtherCargo(outer.cargo)) {
            item == "其它"
        } else {
            item == outer.cargo
        }
    }
}
