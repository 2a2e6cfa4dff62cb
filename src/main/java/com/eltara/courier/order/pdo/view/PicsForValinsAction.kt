/*
 * Action that opens PicsForValinsPageFromUnPay for a result, passing the order detail's expid and
 * premium picture URLs as extras.
 */
package com.eltara.courier.order.pdo.view

import android.content.Intent
import com.eltara.courier.order_detail.view.PicsForValinsPageFromUnPay

internal class PicsForValinsAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.activity, PicsForValinsPageFromUnPay::class.java)
                .putExtra("expid", fragment.viewModel.orderDetail?.expid)
                .putExtra("pics", fragment.viewModel.orderDetail?.premiumPicUrls),
            10014
        )

    }
}
