/*
 * Binds bottom-section menu entries into rows of item_mine_bottom_traditional, each showing an
 * icon, a title and an optional tips label. The diff callbacks treat rows with equal titles as the
 * same entry, and rebind such a row only when the old and new entries compare unequal.
 */
package com.eltara.courier.mine_new.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.mine.presenter.BottomEntry
import com.eltara.util.StringUtils

class BottomEntryAdapter : DiffAdapter<BottomEntry>(R.layout.item_mine_bottom_traditional) {

    /**
     * The title is the row identity, so two entries sharing a title count as one row when lists
     * are diffed.
     */
    override fun areItemsTheSame(oldItem: BottomEntry, newItem: BottomEntry): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: BottomEntry, newItem: BottomEntry): Boolean {
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, item: BottomEntry?) {
        item ?: return
        val tips = holder.getView<TextView>(R.id.item_mine_new_bottom_tips)
        holder.getView<ImageView>(R.id.item_mine_new_bottom_show_icon)
            .setImageResource(item.iconResId)
        holder.setText(R.id.item_mine_new_bottom_show_text, item.title)
        // Rows are recycled, so the tips view is hidden explicitly when there is no tip; otherwise
        // it could keep the visibility and text from an earlier entry.
        if (StringUtils.hasValue(item.tips)) {
            tips.visibility = View.VISIBLE
            tips.text = item.tips
        } else {
            tips.visibility = View.GONE
        }
    }
}
