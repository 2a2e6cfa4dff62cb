/*
 * Binds function entries (title, icon, optional tip, optional click action) into rows, matching
 * items across updates by title.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.FunctionEntry

class EntryAdapter : DiffAdapter<FunctionEntry>(R.layout.dispatch_post_entry) {

    override fun convert(helper: BaseViewHolder, item: FunctionEntry) {
        helper.setText(R.id.tv_entry_title, item.title)
        helper.setImageResource(R.id.iv_entry_icon, item.iconRes)
        helper.setGone(R.id.tv_entry_tips, !TextUtils.isEmpty(item.tip))
        helper.setText(R.id.tv_entry_tips, item.tip ?: "")
        // Clearing first stops a recycled row from keeping a previous entry's action when this
        // entry has none.
        helper.itemView.setOnClickListener(null)
        item.action?.let { item ->
            helper.itemView.setOnClickListener {
                item()
            }
        }
    }

    override fun areItemsTheSame(oldItem: FunctionEntry, newItem: FunctionEntry): Boolean {
        // Entries sharing a title count as the same item, and a content change then updates it in
        // place.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: FunctionEntry, newItem: FunctionEntry): Boolean {
        return oldItem == newItem
    }
}
