/*
 * Starts a mail-code scan for the fragment's current order. If the order already has a bound
 * stamp, it only shows a toast instead.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast
import com.eltara.courier.scan.scene.SimpleScanActivity

internal class StartMailCodeScan(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        owner.run {
            // A null order fails the == true test, so it also goes to the scan under request code
            // 10006.
            if (order?.checkHasBindStamp() == true) {
                toast("已绑定邮码")
            } else {
                val intent = SimpleScanActivity.newIntent(
                    requireActivity(), false,
                    "扫描邮码", "请对准邮码扫描"
                )
                startActivityForResult(intent, 10006)
            }
        }
    }
}
