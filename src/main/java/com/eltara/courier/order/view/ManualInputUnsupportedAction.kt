/*
 * Stateless singleton click action whose only effect is a toast saying manual number entry is
 * unsupported.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast

internal object ManualInputUnsupportedAction : () -> Unit {
    override fun invoke() {
        toast("该品牌暂不支持手动输入单号")
    }
}
