/*
 * Binds a message row with an image: title, content, creation time, and a picture that Glide loads
 * from the imageUrl in the extra JSON. The whole card forwards clicks to onMessageClickedListener.
 * The adapter sends rows here only after finding a non-empty imageUrl, but convert parses extmsg
 * again and still copes when it is empty. Margins follow the same first-row rule as the text-only
 * row.
 */
package com.eltara.courier.message.view

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.message.model.bean.MessageDetailExtraData
import com.eltara.courier.message.model.bean.MessageListDetailData
import java.text.SimpleDateFormat
import java.util.Date

class MessageType2Provider(var headerLayoutCount : Int) : BaseItemProvider<MessageListDetailData, BaseViewHolder>() {

    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_message_center_type2
    }


    var onMessageClickedListener : ((MessageListDetailData,String,Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, data: MessageListDetailData, position: Int) {

        val layContent = holder.getView<LinearLayout>(R.id.item_message_content)
        val contentView = holder.getView<CardView>(R.id.item_message_cv_content)
        holder.setText(R.id.item_message_tv_title, data.title)

        holder.setText(R.id.item_message_tv_content, data.content)

        // Holders are recycled, so the previous row's click listener and pending image request are
        // cleared before binding. Without this, an old image or click target could appear on this
        // row.
        contentView.setOnClickListener(null)
        Glide.with(holder.itemView.context).clear(holder.getView<ImageView>(R.id.item_message_iv_img))

        if (!TextUtils.isEmpty(data.extmsg)) {
            val gson = Gson()
            val extra = gson.fromJson(data.extmsg, MessageDetailExtraData::class.java)
            // Any non-null extra makes the card clickable, even when it has no url. In that case
            // the listener receives an empty string through orEmpty.
            if (extra != null) {
                val context = holder.itemView.context
                // If the image fails to load, R.drawable.update_top is shown in its place.
                Glide.with(context).load(extra.imageUrl).error(R.drawable.update_top).into(holder.getView<ImageView>(R.id.item_message_iv_img))
                contentView.setOnClickListener {
                    onMessageClickedListener?.invoke(data,extra.url.orEmpty(),holder.adapterPosition - headerLayoutCount)
                }
            }
        }

        holder.setText(R.id.item_message_tv_date, getDateToString(data.createDate, "MM-dd  HH:mm"))

        val layoutParams = layContent.layoutParams
        // A row whose adapter position minus headers equals 0 gets the gap above and below, and
        // every other row only below.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (holder.adapterPosition - headerLayoutCount == 0) {
                layoutParams.setMargins(0, 16f.dip2px(), 0, 16f.dip2px())
            } else {
                layoutParams.setMargins(0, 0, 0, (16f.dip2px()))
            }
        }

    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared. It uses
     * the default locale and time zone.
     */
    fun getDateToString(milSecond: Long, pattern: String): String {
        val date = Date(milSecond)
        val format2 = SimpleDateFormat(pattern)
        return format2.format(date)
    }
}
