/*
 * Fills each recharge record row with its description, remaining count, purchase time and expiry
 * time, showing empty text for any null string.
 */
package com.eltara.courier.print

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.print.model.vo.RechargeRecordInfo

class RechargeRecordAdapter :
    BaseQuickAdapter<RechargeRecordInfo, BaseViewHolder>(R.layout.item_recharge_record) {
    override fun convert(helper: BaseViewHolder, item: RechargeRecordInfo) {
        helper.setText(R.id.tv_package_name, item.desc ?: "")
        // Remaining is count minus fusedCount, so 100 and 30 show "70张".
        helper.setText(R.id.tv_remain_count, "${item.count - item.fusedCount}张")
        helper.setText(R.id.tv_purchase_time, item.payTime ?: "")
        helper.setText(R.id.tv_expire_time, item.endTime ?: "")
    }
}
