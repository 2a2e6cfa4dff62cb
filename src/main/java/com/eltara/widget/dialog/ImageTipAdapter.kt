package com.eltara.widget.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of the image tip dialog: one full-size image per tip (the tip text is shown by the
 * dialog under the pager).
 */
class ImageTipAdapter : RecyclerView.Adapter<ImageTipAdapter.Holder>() {

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private val items = mutableListOf<ImageTipData>()

    /** Shows [data] in place of the current pages. */
    fun replaceData(data: Collection<ImageTipData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.imageView.setImageResource(items[position].imgRes)
    }

    override fun getItemCount(): Int = items.size
}
