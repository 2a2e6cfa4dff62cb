/*
 * Binds each overdue customer row: name, total, order count, reminder text, a phone button and a
 * collapsible nested list of that customer's orders. The expanded flag lives on the data item, so
 * a toggle flips it and rebinds only that position. The nested list's layout manager and adapter
 * are created once per view and reused when the holder is recycled. Phone taps report the customer
 * id through the constructor callback.
 */
package com.eltara.order.overdue.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.order.overdue.model.OverdueCustomerData
import com.eltara.order.overdue.model.OverdueOrderDetailData
import com.eltara.util.SpannableUtil

class OverdueCustomerAdapter(
    private val onPhoneClick: (cuserId: Long) -> Unit
) : BaseQuickAdapter<OverdueCustomerData, BaseViewHolder>(
    R.layout.item_overdue_customer
) {
    override fun convert(helper: BaseViewHolder, item: OverdueCustomerData) {
        val mobile = item.cuserMobile.orEmpty()
        // The name falls back to the mobile, then to a fixed placeholder when both are blank.
        val name = item.cusName.orEmpty().ifBlank {
            mobile.ifBlank { "未命名客户" }
        }

        helper.setText(R.id.tv_customer_name, name)
        helper.getView<TextView>(R.id.tv_amount).apply {
            paint.isFakeBoldText = true
            // A null or blank total shows as ￥0.
            text = "￥${item.orderTotalPrice.orEmpty().ifBlank { "0" }}"
        }
        helper.setText(
            R.id.tv_order_count,
            SpannableStringBuilder()
                .append("订单数　")
                .append(
                    SpannableUtil.color(
                        color(R.color.red_ff4d4a),
                        "${item.orderCount ?: 0}"
                    )
                )
        )
        helper.setText(
            R.id.tv_remind_time,
            SpannableStringBuilder()
                .append("发起收款已　")
                .append(
                    SpannableUtil.color(
                        color(R.color.red_ff4d4a),
                        item.remindLeftTimeShow
                    )
                )
        )

        helper.setText(R.id.tv_detail_toggle, if (item.expanded) "收起明细" else "查看明细")
        helper.getView<View>(R.id.iv_expand_arrow).rotation = if (item.expanded) 180f else 0f

        helper.getView<View>(R.id.iv_phone).setOnClickListener {
            // Nothing fires when the item has no customer id.
            item.cuserId?.let { onPhoneClick(it) }
        }

        val rvDetailList = helper.getView<RecyclerView>(R.id.rv_detail_list)
        if (rvDetailList.layoutManager == null) {
            // Vertical scrolling is disabled so the nested list lays out all its rows inside the
            // outer list instead of scrolling on its own.
            rvDetailList.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean = false
            }
            rvDetailList.isNestedScrollingEnabled = false
        }

        val detailAdapter = rvDetailList.adapter as? OverdueOrderDetailAdapter
            ?: OverdueOrderDetailAdapter().also { adapter ->
                rvDetailList.adapter = adapter
            }
        // The data is replaced on every bind, even when collapsed, so a recycled holder never
        // keeps another customer's orders.
        detailAdapter.replaceData(item.cuserOrder.orEmpty())

        rvDetailList.visibility = if (item.expanded) View.VISIBLE else View.GONE

        helper.getView<View>(R.id.layout_detail_trigger).setOnClickListener {
            item.expanded = !item.expanded
            // adapterPosition is negative while the holder is detached or its position is pending.
            // In that case the flag still flips, but no refresh is requested.
            val position = helper.adapterPosition
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }

    private fun maskMobile(mobile: String): String {
        if (mobile.length < 11) return mobile.ifBlank { "未知客户" }
        return mobile.replaceRange(3, 7, "****")
    }

    private fun sumOfPrice(list: List<OverdueOrderDetailData>): String {
        val sum = list.sumOf { it.price.orEmpty().toDoubleOrNull() ?: 0.0 }
        val whole = sum.toLong()
        return if (sum == whole.toDouble()) whole.toString() else String.format("%.2f", sum)
    }
}
