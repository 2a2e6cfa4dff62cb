/*
 * Binds advert items into item_mine_bottom_ad rows by loading the background image into the image
 * view and setting the title. Ads are matched by _id for diffing.
 */
package com.eltara.courier.mine_new.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ui.DiffAdapter

class GoodsADAdapter : DiffAdapter<AD>(R.layout.item_mine_bottom_ad) {

    override fun areItemsTheSame(oldItem: AD, newItem: AD): Boolean {
        return oldItem._id == newItem._id
    }

    override fun areContentsTheSame(oldItem: AD, newItem: AD): Boolean {
        return oldItem == newItem
    }

    /**
     * A null item is not skipped: both views are bound with empty strings instead.
     */
    override fun convert(holder: BaseViewHolder, item: AD?) {
        holder.getView<ImageView>(R.id.item_mine_ad_img).load(item?.bgimage.orEmpty())
        holder.getView<TextView>(R.id.item_mine_ad_title).text = item?.title.orEmpty()
    }
}
