/*
 * Binds each VoucherUsageDetailInfo to one item_voucher_usage_detail row, showing its name, used
 * time and end time.
 */
package com.eltara.courier.print

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.print.model.vo.VoucherUsageDetailInfo

class VoucherUsageDetailAdapter : BaseQuickAdapter<VoucherUsageDetailInfo, BaseViewHolder>(R.layout.item_voucher_usage_detail) {

    override fun convert(helper: BaseViewHolder, item: VoucherUsageDetailInfo) {
        // Null fields show as empty text, so a recycled row never keeps an earlier item's values.
        helper.setText(R.id.tv_device_code, item.name.orEmpty())
        helper.setText(R.id.tv_use_time, item.usedTime.orEmpty())
        helper.setText(R.id.tv_end_time, item.endTime.orEmpty())
    }
}
