/*
 * Shows a list of photo tiles, each with a delete button, and appends one add tile while the base
 * count is below maxCount. getItemCount, getItemViewType and onCreateViewHolder all treat the slot
 * at index data.size as the add tile, which gets its own footer layout. convert then wires clicks
 * on each tile to one of three optional callbacks that the owner sets.
 */
package com.eltara.martin.order_detail.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.load

class PhotoListAdapter(
        private val maxCount: Int
) : BaseQuickAdapter<PhotoListItem, BaseViewHolder>(R.layout.photo_upload_list_item) {

    /**
     * A callback left null makes the matching click do nothing. The callbacks are read at click
     * time, so setting them after binding still takes effect.
     */
    var onPhotoClickListener: ((photo: PhotoListItem) -> Unit)? = null
    var onPhotoDeleteListener: ((photo: PhotoListItem) -> Unit)? = null
    var onPhotoAddListener: (() -> Unit)? = null

    // One extra slot for the add button while below maxCount
    override fun getItemCount(): Int {
        // Example with maxCount 3: two photos give three slots, the last one being the add tile,
        // while three photos give three slots and no add tile.
        return if (super.getItemCount() < maxCount) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    /**
     * Counts photos only, leaving out the add tile that getItemCount may append.
     */
    fun getImageCount() = data.size

    override fun getItemViewType(position: Int): Int {
        return if (position == data.size) {
            ITEM_TYPE_ADD
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == ITEM_TYPE_ADD) {
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.photo_upload_list_footer, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PhotoListItem?) {
        if (holder.itemViewType == ITEM_TYPE_ADD) {
            holder.getView<View>(R.id.iv_add_photo).setOnClickListener { onPhotoAddListener?.invoke() }
        } else {
            val photoView = holder.getView<View>(R.id.iv_photo_src) as ImageView
            // Loads remoteUrl when present and falls back to localPath when it is null.
            photoView.load(item!!.remoteUrl ?: item.localPath)
            photoView.setOnClickListener { onPhotoClickListener?.invoke(item) }
            holder.getView<ImageView>(R.id.iv_delete_photo).setOnClickListener { onPhotoDeleteListener?.invoke(item) }
        }
    }

    companion object {
        private const val ITEM_TYPE_ADD = 1
    }
}
