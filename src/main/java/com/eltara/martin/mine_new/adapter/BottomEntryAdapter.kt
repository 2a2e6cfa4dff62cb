/*
 * Binds each BottomEntry into a row with an icon, a title and an optional tips badge, for a list
 * whose updates are diffed. Rows are matched across updates by title and rebound when the old and
 * new entries are not equal.
 */
package com.eltara.martin.mine_new.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.zxing.common.StringUtils
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.martin.mine.presenter.BottomEntry

class BottomEntryAdapter : DiffAdapter<BottomEntry>(R.layout.item_mine_bottom_traditional) {
    /**
     * Title is the only identity key, so two entries with the same title are matched to each other
     * across updates.
     */
    override fun areItemsTheSame(oldItem: BottomEntry, newItem: BottomEntry): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: BottomEntry, newItem: BottomEntry): Boolean = oldItem == newItem

    override fun convert(holder: BaseViewHolder, item: BottomEntry?) {
        item?.let {
            val showTips = holder.getView<TextView>(R.id.item_mine_new_bottom_tips)
            holder.setImageResource(
                R.id.item_mine_new_bottom_show_icon, it.iconResId
            )
            holder.setText(R.id.item_mine_new_bottom_show_text, it.title)

            if (StringUtils.hasValue(it.tips)) {
                showTips.visibility = View.VISIBLE
                showTips.text = it.tips
            } else {
                showTips.visibility = View.GONE
            }
        }
    }

}
