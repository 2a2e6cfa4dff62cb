/*
 * Binds each new-user gift into a list row: an image loaded with Glide, a title, a description and
 * an action button. Tapping the button logs an analytics event named from the row position, then
 * calls the listener given to setOnButtonClickedListener, if one is set. That listener is read at
 * tap time, so setting it after rows are bound still takes effect. Only rows whose code equals
 * "goodCode" show a tip icon, and tapping it opens a popup of fixed explanatory text below the
 * icon.
 */
package com.eltara.courier.guide.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.jiguang.JAnalyticsUtil

class NewUserGiftsDetailAdapter : BaseQuickAdapter<NewUserGiftData, BaseViewHolder>(R.layout.item_new_user_gifts_detail) {

    override fun convert(holder: BaseViewHolder, item: NewUserGiftData) {
        Glide.with(mContext).load(item.imgUrl).into(holder.getView(R.id.new_user_gift_iv_img))
        holder.setText(R.id.new_user_gift_tv_title, item.name)
        holder.setText(R.id.new_user_gift_tv_desc, item.desc)

        val giftButton = holder.getView<TextView>(R.id.new_user_gift_tv_gain)
        val tipIcon = holder.getView<ImageView>(R.id.new_user_gift_iv_tip)

        giftButton.text = item.buttonName
        giftButton.setOnClickListener {
            // Computed at tap time, not at bind time. For example, adapterPosition 2 with one
            // header gives 2 + 1 + 1 = 4, so the event is "Gift-4-click".
            val position = holder.adapterPosition + headerLayoutCount + 1
            JAnalyticsUtil.countEvent(String.format("Gift-%s-click", position))
            mOnButtonClickedListener?.invoke(item)
        }

        if (item.code == "goodCode") {
            tipIcon.visible()
            tipIcon.setOnClickListener { showPopup(it) }
        } else {
            tipIcon.gone()
        }
    }

    /**
     * While this is null, a button tap only records the analytics event.
     */
    private var mOnButtonClickedListener: ((NewUserGiftData) -> Unit)? = null
    fun setOnButtonClickedListener(listener: (NewUserGiftData) -> Unit) {
        mOnButtonClickedListener = listener
    }


    /**
     * Builds a new PopupWindow on every tap. It is focusable and touchable outside, so a tap
     * elsewhere dismisses it. A non-null background is what lets that outside tap dismiss it on
     * older Android versions.
     */
    private fun showPopup(attachedView: View) {
        val popupWindow = PopupWindow(mContext)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val popupView = View.inflate(mContext, R.layout.popup_text_tip, null)
        val tipTitle = popupView.findViewById<TextView>(R.id.popup_tip_tv_title)
        val tipContent = popupView.findViewById<TextView>(R.id.popup_tip_tv_content)
        val tip = popupView.findViewById<TextView>(R.id.popup_tip_tv_tip)

        tipTitle.text = "完成收件指："
        tipTitle.visibility = View.VISIBLE
        tipTitle.setPadding(dip2px(6F), 0, 0, 0)

        tipContent.text = "1. 订单状态：已取件；\n" +
                "2. 系统获取单号；\n" +
                "3. 产生物流信息。"
        tipContent.visibility = View.VISIBLE
        tipContent.setPadding(dip2px(6F), 0, 0, 0)

        tip.text = "注：数据次日更新，当日\n" +
                "完成，次日可领取。"
        tip.visibility = View.VISIBLE
        tip.setPadding(dip2px(6F), 0, 0, dip2px(1F))

        popupWindow.contentView = popupView
        // Anchored at the icon's bottom-left corner, shifted 100dp left and 2dp down.
        popupWindow.showAsDropDown(attachedView, dip2px(-100F), dip2px(2F))
    }
}
