/*
 * RecyclerView adapter that draws a list of tag labels, each with its own text, text color and
 * background. The list given to the constructor is the adapter's backing store, and replace
 * mutates it in place.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color

/**
 * @DESC : 标签适配器
 */
internal class TagsAdapter(private val tags: MutableList<Tag>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdo_order_item_tag, parent, false)
        return BaseViewHolder(root)
    }

    /**
     * Clears and refills the constructor's list, so a list the caller still holds changes too,
     * then redraws every row.
     */
    fun replace(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val label = tags[position]

        holder.setText(R.id.tv_tag, label.desc)
        // label.color goes through color() before use, while label.background is passed straight
        // to setBackgroundRes as a resource id.
        holder.setTextColor(R.id.tv_tag, color(label.color))
        holder.setBackgroundRes(R.id.tv_tag, label.background)


    }
}
