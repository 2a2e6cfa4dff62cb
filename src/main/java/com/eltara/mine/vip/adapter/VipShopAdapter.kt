/*
 * Renders the VIP purchase options as a single-choice list and tracks the chosen one. convert
 * compares each row's adapter position with selectedPosition to pick the highlighted title color
 * and background. setSelectedIndex refreshes only the old and new rows, so the highlight moves
 * without rebinding the whole list, and callers read the choice back through getSelectedIndex or
 * getSelectedItem.
 */
package com.eltara.mine.vip.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.mine.vip.model.VipShopData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 功能描述：VIP商品选择Adapter
 */
class VipShopAdapter : BaseQuickAdapter<VipShopData, BaseViewHolder>(R.layout.item_vip_shop) {

    /**
     * Starts at 0, so the first option is highlighted before any tap; it is not checked against
     * the list size.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: VipShopData) {
        val isSelected = helper.adapterPosition == selectedPosition

        // 标题
        helper.setText(R.id.tvShopTitle, item.title ?: item.name)
        val titleView = helper.getView<TextView>(R.id.tvShopTitle)
        titleView.setTextColor(if (isSelected) Color.parseColor("#FF7F02") else Color.parseColor("#1D2129"))

        // 价格
        val price = item.androidPrice ?: 0.0
        helper.setText(R.id.tvShopPrice, formatPrice(price))

        // 子标题（单价）
        helper.getView<TextView>(R.id.tvShopSubPrice).text = item.unitPrice

        // 标签
        val tagButton = helper.getView<QMUIRoundButton>(R.id.btnShopTag)
        if (item.tag.isNullOrBlank().not()) {
            tagButton.visibility = View.VISIBLE
            tagButton.text = item.tag
        } else {
            tagButton.visibility = View.GONE
        }

        // 背景
        val container = helper.getView<LinearLayout>(R.id.llShopItem)
        container.setBackgroundResource(
            if (isSelected) R.drawable.bg_vip_shop_item_selected else R.drawable.bg_vip_shop_item_normal
        )
    }

    fun setSelectedIndex(index: Int) {
        val oldPosition = selectedPosition
        selectedPosition = index
        // Both rows are refreshed: the old one loses the highlight and the new one gains it;
        // selecting the same index refreshes one row twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    fun getSelectedIndex(): Int = selectedPosition

    /**
     * Returns null when the index is out of range, for example on an empty list.
     */
    fun getSelectedItem(): VipShopData? = data.getOrNull(selectedPosition)

    private fun formatPrice(price: Double): String {
        // Whole prices drop the fraction, so 30.0 shows as "30", while 12.5 goes through the
        // one-decimal format and shows as "12.5".
        return if (price == price.toLong().toDouble()) {
            price.toLong().toString()
        } else {
            String.format("%.1f", price)
        }
    }
}
