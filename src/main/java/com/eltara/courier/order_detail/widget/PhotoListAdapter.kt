/*
 * Displays up to maxCount photos followed by an "add" tile, and passes add, tap and delete clicks
 * to lambdas the caller sets. getItemCount adds one extra slot when there is room. getItemViewType
 * marks the slot at data.size as the add type, onCreateViewHolder inflates the footer layout for
 * that type, and convert binds either the add click or the image and its two clicks.
 */
package com.eltara.courier.order_detail.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.load

class PhotoListAdapter(private val maxCount: Int) : BaseQuickAdapter<PhotoListItem, BaseViewHolder>(
        R.layout.photo_upload_list_item) {

    companion object {
        private const val ITEM_TYPE_ADD = 1
    }

    var onPhotoAddListener: (() -> Unit)? = null
    var onPhotoClickListener: ((PhotoListItem) -> Unit)? = null
    var onPhotoDeleteListener: ((PhotoListItem) -> Unit)? = null

    // A trailing "add photo" item is shown while fewer than maxCount photos are present
    override fun getItemCount(): Int {
        // For example, with maxCount 3, two photos give 3 positions whose last is the add tile,
        // while three photos give 3 positions and no tile.
        return if (super.getItemCount() < maxCount) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    /**
     * This counts only the photos and excludes the add tile, unlike getItemCount.
     */
    val imageCount: Int get() = data.size

    override fun getItemViewType(position: Int): Int {
        // Position data.size exists only when the extra slot was added, so a full list never
        // produces the add type.
        return if (position == data.size) ITEM_TYPE_ADD else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ITEM_TYPE_ADD) {
            val root = LayoutInflater.from(parent.context).inflate(
                    R.layout.photo_upload_list_footer, parent, false)
            return BaseViewHolder(root)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoListItem?) {
        if (holder.itemViewType == ITEM_TYPE_ADD) {
            holder.getView<View>(R.id.iv_add_photo).setOnClickListener {
                onPhotoAddListener?.invoke()
            }
        } else {
            holder.getView<ImageView>(R.id.iv_photo_src).run {
                // remoteUrl takes precedence, and localPath is loaded only when remoteUrl is null.
                load(item!!.remoteUrl ?: item.localPath)
                setOnClickListener {
                    onPhotoClickListener?.invoke(item)
                }
            }
            holder.getView<ImageView>(R.id.iv_delete_photo).setOnClickListener {
                onPhotoDeleteListener?.invoke(item!!)
            }
        }
    }
}
