/*
 * Binds each CenterEntry into a row with an icon, a title, a description and an optional tips
 * badge, where the description colour can come from the entry itself. As in the bottom list, rows
 * are matched by title and rebound when the entries are not equal.
 */
package com.eltara.martin.mine_new.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.zxing.common.StringUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.martin.mine.presenter.CenterEntry

class CenterEntryAdapter : DiffAdapter<CenterEntry>(R.layout.item_mine_center_traditional) {
    override fun areItemsTheSame(oldItem: CenterEntry, newItem: CenterEntry): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: CenterEntry, newItem: CenterEntry): Boolean = oldItem == newItem

    override fun convert(holder: BaseViewHolder, item: CenterEntry?) {
        item?.apply {
            val showTips = holder.getView<TextView>(R.id.item_mine_center_tips)
            holder.setImageResource(R.id.item_mine_center_icon, iconResId)
            holder.setText(R.id.item_mine_center_title, title)
            holder.setText(R.id.item_mine_center_des, desc)

            // descColor holds hex digits without the leading '#', e.g. "ff8800" becomes "#ff8800";
            // a value parseColor cannot read makes it throw.
            if (!TextUtils.isEmpty(descColor)) {
                holder.setTextColor(
                    R.id.item_mine_center_des, Color.parseColor("#" + descColor)
                )
            } else {
                // The default grey is set explicitly so that a recycled view never keeps a colour
                // from an earlier entry.
                holder.setTextColor(R.id.item_mine_center_des, color(R.color.grey_bebebe))
            }

            if (StringUtils.hasValue(tips)) {
                showTips.visible()
                showTips.text = tips
            } else {
                showTips.gone()
            }
        }
    }
}
