/*
 * Binds each MessageCenterData row of item_message_center, showing the logo through Glide, the
 * title from tag, the content text, and a tip marker set by newestflag. Row clicks go to the one
 * listener set through setOnTypeClickedListener, and until one is set, clicks do nothing.
 */
package com.eltara.courier.message.view

import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.message.model.bean.MessageCenterData

class MessageCenterAdapter : BaseQuickAdapter<MessageCenterData, BaseViewHolder>(R.layout.item_message_center) {

    private var mOnTypeClickedListener: ((MessageCenterData) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: MessageCenterData) {
        // The click handler is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.getView<RelativeLayout>(R.id.item_message_center_rl_content).setOnClickListener {
            mOnTypeClickedListener?.invoke(item)
        }
        // If the logo fails to load, the unknown_company drawable is shown instead.
        Glide.with(mContext).load(item.logo).error(R.drawable.unknown_company)
            .into(holder.getView<ImageView>(R.id.item_message_center_iv_img))
        // Only a newestflag of exactly 1 passes true, and every other value, including 0, passes
        // false.
        if (item.newestflag == 1) {
            holder.setGone(R.id.item_message_center_iv_tip, true)
        } else {
            holder.setGone(R.id.item_message_center_iv_tip, false)
        }
        holder.setText(R.id.item_message_center_tv_title, item.tag)
        holder.setText(R.id.item_message_center_tv_content, item.content)
    }

    fun setOnTypeClickedListener(listener: (MessageCenterData) -> Unit) {
        mOnTypeClickedListener = listener
    }
}
