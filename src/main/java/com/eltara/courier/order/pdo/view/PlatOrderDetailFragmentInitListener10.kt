/*
 * Shows a fixed toast message each time it is invoked and keeps no state.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.base.ext.toast

private object PlatOrderDetailFragmentInitListener10 : () -> Unit {
    override fun invoke() {
        "不能复制".toast()
    }
}
