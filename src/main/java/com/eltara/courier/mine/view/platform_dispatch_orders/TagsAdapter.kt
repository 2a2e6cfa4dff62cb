/*
 * Shows a list of Tag values as small styled labels in a RecyclerView. Each row is inflated from
 * one layout and bound with the tag's text, text color and background drawable, and replace swaps
 * the whole backing list and redraws every row.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color

/**
 * The list passed in is the one replace clears and refills, so the caller's list object changes
 * along with the adapter.
 */
class TagsAdapter(private val tags: MutableList<Tag>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdo_order_item_tag, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val tag = tags[position]
        holder.setText(R.id.tv_tag, tag.desc)
        // Tag.color yields a color resource id, so it goes through color() before reaching
        // setTextColor.
        holder.setTextColor(R.id.tv_tag, color(tag.color))
        holder.setBackgroundRes(R.id.tv_tag, tag.background)
    }


    /**
     * Clears the list and then copies the new items in, so an empty list leaves no rows;
     * notifyDataSetChanged rebinds all rows with no diffing.
     */
    fun replace(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }
}
