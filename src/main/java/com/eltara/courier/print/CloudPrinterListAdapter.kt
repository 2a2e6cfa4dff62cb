/*
 * Binds each cloud printer entry to an item_cloud_printer_new row: platform icon and name,
 * comment, siid, status text with its colour and dot icon, the auto-print and expired tags, and an
 * optional voucher block. Null text fields are shown as empty strings.
 */
package com.eltara.courier.print

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.print.model.vo.CloudPrinterData

/**
 * 获取云打印列表的适配器
 */
class CloudPrinterListAdapter : BaseQuickAdapter<CloudPrinterData, BaseViewHolder>(R.layout.item_cloud_printer_new) {
    companion object {
        private const val COLOR_ONLINE = "#03C42D"
        private const val COLOR_EXCEPTION = "#FF8522"
    }

    override fun convert(helper: BaseViewHolder, item: CloudPrinterData) {
        helper.setImageResource(R.id.iv_printer_platform_icon, item.getPlatformIconRes())
            .setText(R.id.tv_printer_platform_name, item.getPlatformName())
            .setText(R.id.tv_printer_comment, item.comment ?: "")
            .setText(R.id.tv_printer_siid, item.siid ?: "")
            .setTextColor(
                R.id.tv_printer_status, when {
                    // Online wins over exception; any other status falls back to grey.
                    item.isOnline() -> Color.parseColor(COLOR_ONLINE)
                    item.isException() -> Color.parseColor(COLOR_EXCEPTION)
                    else -> color(R.color.grey_c5c5c5)
                }
            )
            .setImageResource(R.id.iv_printer_status_dot, item.getStatusIconRes())
            .setText(R.id.tv_printer_status, item.getStatusText())
            .setGone(R.id.tv_auto_print_tag, item.isAutoPrint())
            .setGone(R.id.tv_expired_tag, item.isVoucherExpired())

        val isVoucherDateVisible = item.hasVoucherData()
        helper.setGone(R.id.ll_voucher_info, isVoucherDateVisible)

        // Voucher times are written only when voucher data exists, so a recycled row without it
        // keeps whatever text it held before.
        if (isVoucherDateVisible) {
            helper.setText(R.id.tv_voucher_use_time, item.usedTime ?: "")
                .setText(R.id.tv_voucher_end_time, item.endTime ?: "")
        }
    }
}
