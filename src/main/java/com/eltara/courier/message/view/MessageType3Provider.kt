/*
 * Renders view-type 3 rows of a message list through the adapter library's item-provider
 * mechanism. convert shows the content text, loads the logo as a circular avatar with a fallback
 * drawable, and formats createDate as month-day and time. It then sets the content block's margins
 * by the row's position after the header rows.
 */
package com.eltara.courier.message.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.message.model.bean.MessageListDetailData
import java.text.SimpleDateFormat
import java.util.Date

class MessageType3Provider(var headerLayoutCount: Int) :
    BaseItemProvider<MessageListDetailData, BaseViewHolder>() {

    override fun viewType(): Int {
        return 3
    }

    override fun layout(): Int {
        return R.layout.item_message_center_type3
    }

    override fun convert(holder: BaseViewHolder, data: MessageListDetailData, position: Int) {
        holder.setText(R.id.item_message_tv_content, data.content)

        //加载头像
        Glide.with(holder.itemView.context)
            .load(data.logo)
            .placeholder(R.drawable.unknown_company)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform())
            .into(holder.getView<ImageView>(R.id.item_message_iv_headImg))

        //加载日期
        holder.setText(
            R.id.item_message_tv_date,
            getDateToString(data.createDate, "MM-dd  HH:mm")
        )
        val layoutParams = holder.getView<LinearLayout>(R.id.item_message_content).layoutParams;
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Subtracting the header count gives the index among data rows: with one header,
            // adapterPosition 1 is the first data row and gets 16dp above and below. Every later
            // row gets only 16dp below.
            if (holder.adapterPosition - headerLayoutCount == 0) {
                layoutParams.setMargins(0, dip2px(16f), 0, dip2px(16f))
            } else {
                layoutParams.setMargins(0, 0, 0, dip2px(16f))
            }
        }
    }

    fun getDateToString(milSecond: Long, pattern: String): String {
        var date = Date(milSecond)
        // A new formatter per call, using the default locale and time zone.
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }


}
