/*
 * Binds center-section entries into rows of item_mine_center_traditional with an icon, title,
 * description, optional tips and a tip icon. Rows match by title for diffing and rebind when the
 * entries compare unequal. The description color falls back to a grey resource when the entry
 * supplies none.
 */
package com.eltara.courier.mine_new.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.mine.presenter.CenterEntry
import com.eltara.util.StringUtils

class CenterEntryAdapter : DiffAdapter<CenterEntry>(R.layout.item_mine_center_traditional) {

    override fun areItemsTheSame(oldItem: CenterEntry, newItem: CenterEntry): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: CenterEntry, newItem: CenterEntry): Boolean {
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, item: CenterEntry?) {
        item ?: return
        val tips = holder.getView<TextView>(R.id.item_mine_center_tips)
        holder.setImageResource(R.id.item_mine_center_icon, item.iconResId)
        holder.setText(R.id.item_mine_center_title, item.title)
        holder.setText(R.id.item_mine_center_des, item.getDesc())
        // descColor holds hex digits without the leading '#', so "FF6600" is parsed as "#FF6600".
        if (item.descColor.isNullOrEmpty())
            holder.setTextColor(R.id.item_mine_center_des, color(R.color.grey_bebebe))
        else
            holder.setTextColor(R.id.item_mine_center_des, Color.parseColor("#" + item.descColor))
        if (StringUtils.hasValue(item.tips)) {
            tips.visible()
            tips.text = item.tips
        } else {
            tips.gone()
        }
        // The tip icon appears only on the row titled exactly "营销获客" and only when that row has
        // tips. Every other row hides it, including recycled ones.
        val tipIcon = holder.getView<ImageView>(R.id.item_mine_center_tip_icon)
        if (TextUtils.equals("营销获客", item.title) && StringUtils.hasValue(item.tips)) {
            tipIcon.visible()
        } else {
            tipIcon.gone()
        }
    }
}
