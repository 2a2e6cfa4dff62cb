/*
 * Opens the electronic waybill account type page from the platform order detail. It passes
 * operationType 0 and the current order's comcode, so that page can start from the order's express
 * company. It uses a plain start without waiting for a result.
 */
package com.eltara.courier.order.pdo.view

import android.content.Intent
import com.eltara.courier.ele.EleAcctTypeActivity

internal class OpenEleAcctTypeAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // EleAcctTypeActivity is opened with operationType 0 and the order's comcode. When
        // orderDetail is null, the comcode extra is put as null.
        val intent = Intent(fragment.activity, EleAcctTypeActivity::class.java)
            .putExtra(
                "operationType",
                0
            )
            .putExtra(
                "comcode",
                fragment.viewModel.orderDetail?.comcode
            )
        // Not started for a result, so returning from this page triggers no reload here.
        fragment.startActivity(intent)
    }
}
