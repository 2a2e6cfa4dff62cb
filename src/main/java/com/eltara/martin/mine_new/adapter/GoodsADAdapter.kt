/*
 * Binds each AD into a row that shows its background image and title, with rows matched across
 * updates by _id.
 */
package com.eltara.martin.mine_new.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ui.DiffAdapter

class GoodsADAdapter : DiffAdapter<AD>(R.layout.item_mine_bottom_ad) {
    override fun areItemsTheSame(oldItem: AD, newItem: AD): Boolean = oldItem._id == newItem._id

    override fun areContentsTheSame(oldItem: AD, newItem: AD): Boolean = oldItem == newItem


    override fun convert(holder: BaseViewHolder, item: AD?) {
        // A null item falls back to empty strings for both the image and the title instead of
        // skipping the bind.
        holder.getView<ImageView>(R.id.item_mine_ad_img).load(item?.bgimage ?: "")
        holder.getView<TextView>(R.id.item_mine_ad_title).text = item?.title ?: ""
    }
}
