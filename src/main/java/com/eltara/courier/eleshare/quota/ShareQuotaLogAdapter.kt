/*
 * Renders each quota log entry as text and colour and gives the diff base class its identity and
 * content rules. Rows are the same entry when logId matches and unchanged when the data objects
 * are equal.
 */
package com.eltara.courier.eleshare.quota

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.eleshare.bean.ShareQuotaLogItemData

/**
 * 配额变更日志列表适配器。
 */
class ShareQuotaLogAdapter : DiffAdapter<ShareQuotaLogItemData>(R.layout.item_share_quota_log) {

    /** 绘制日志项信息。 */
    override fun convert(holder: BaseViewHolder, item: ShareQuotaLogItemData) {
        holder.setText(R.id.tv_change_time, item.changeTime ?: "")
        holder.setText(R.id.tv_change_amount, formatChangeAmount(item))
        holder.setTextColor(R.id.tv_change_amount, resolveChangeColor(item.changeType))
        holder.setText(R.id.tv_after_avail, formatAfterAvail(item.afterAvail))
        holder.setText(R.id.tv_operator, item.operatorName ?: "")
    }

    /** 判断条目是否为同一条日志。 */
    override fun areItemsTheSame(oldItem: ShareQuotaLogItemData, newItem: ShareQuotaLogItemData): Boolean {
        // Identity is logId alone, so an entry whose fields change under the same logId is updated
        // in place rather than removed and reinserted.
        return oldItem.logId == newItem.logId
    }

    /** 判断条目内容是否一致。 */
    override fun areContentsTheSame(oldItem: ShareQuotaLogItemData, newItem: ShareQuotaLogItemData): Boolean {
        return oldItem == newItem
    }

    /** 格式化变更数量或变更描述。 */
    private fun formatChangeAmount(item: ShareQuotaLogItemData): String {
        val desc = item.changeDesc ?: ""
        // The unit suffix is added only when the description lacks it, e.g. INC with "+5" gives
        // "+5张", while "不限" or any SET_UNLIMIT/CANCEL_UNLIMIT text stays as is.
        val suffix = when (item.changeType) {
            "SET_UNLIMIT", "CANCEL_UNLIMIT" -> ""
            else -> if (desc.contains("张") || desc.contains("不限")) "" else "张"
        }
        return desc + suffix
    }

    /** 格式化变更后可用配额。 */
    private fun formatAfterAvail(afterAvail: Int?): String {
        // -1 marks an unlimited quota and null an unknown one; any other value, e.g. 8, becomes
        // "8张".
        if (afterAvail == null) return "--"
        if (afterAvail == -1) return "不限"
        return "${afterAvail}张"
    }

    /** 根据变更类型返回颜色。 */
    private fun resolveChangeColor(changeType: String?): Int {
        // Only INC and DEC get fixed colours; null or any other type uses the black_333 resource.
        return when (changeType) {
            "INC" -> Color.parseColor("#F53F3F")
            "DEC" -> Color.parseColor("#00B42A")
            else -> color(R.color.black_333)
        }
    }
}
