/*
 * Shows a fixed toast saying that this brand does not support entering the tracking number by
 * hand.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast

internal object DealExpressNumberItemEnableToast : () -> Unit {
    override fun invoke() {
        showUnsupportedToast()
    }

    private fun showUnsupportedToast() {
        toast("该品牌暂不支持手动输入单号")
    }
}
