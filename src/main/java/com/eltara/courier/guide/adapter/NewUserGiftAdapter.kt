/*
 * Binds each NewUserGiftData to an item_new_user_gift row: Glide loads the gift image, showing
 * unknown_company if loading fails, and the gift name fills the text view split over two lines.
 */
package com.eltara.courier.guide.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.guide.bean.NewUserGiftData

class NewUserGiftAdapter :
    BaseQuickAdapter<NewUserGiftData, BaseViewHolder>(R.layout.item_new_user_gift) {

    /**
     * Integer division rounds down, so a five-character name puts two characters on the first line
     * and three on the second.
     */
    @Suppress("DEPRECATION")
    override fun convert(holder: BaseViewHolder, item: NewUserGiftData) {
        Glide.with(mContext).load(item.imgUrl).error(R.drawable.unknown_company)
            .into(holder.getView<ImageView>(R.id.new_user_gift_iv_img))
        // Splits the name into two lines at its midpoint
        holder.setText(
            R.id.new_user_gift_tv_content,
            "${item.name?.substring(0, (item.name?.length ?: 0) / 2)}\n${
                item.name?.substring((item.name?.length ?: 0) / 2)
            }"
        )
    }
}
