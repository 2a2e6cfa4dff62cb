/*
 * Opens SimpleScanActivity with prompts for scanning a courier tracking barcode. It starts the
 * activity for a result under request code 10005, so the fragment can receive the scan.
 */
package com.eltara.courier.order.view

import com.eltara.courier.scan.scene.SimpleScanActivity

internal class StartBarcodeScan(private val owner: OrderDetailNewFragment) : () -> Unit {
    override fun invoke() {
        owner.apply {
            val intent = SimpleScanActivity.newIntent(
                requireActivity(), false,
                "扫描快递单号", "请对准条形码扫描"
            )

            startActivityForResult(intent, 10005)
        }
    }
}
