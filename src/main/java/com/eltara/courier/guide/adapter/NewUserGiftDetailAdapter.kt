/*
 * Binds each NewUserGiftData to a detail row showing its image, title and description, plus an
 * action button whose label depends on the gift's code and status. A tip icon appears only for the
 * goodCode gift and opens a popup listing its receiving conditions. A button tap first records an
 * analytics event chosen by the code, then passes the item to the listener set through
 * setOnButtonClickedListener, so the hosting screen decides what the tap does.
 */
package com.eltara.courier.guide.adapter

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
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
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class NewUserGiftDetailAdapter :
    BaseQuickAdapter<NewUserGiftData, BaseViewHolder>(R.layout.item_new_user_gift_detail) {

    /**
     * Stays null until setOnButtonClickedListener is called; a tap before then only counts the
     * analytics event.
     */
    private var mOnButtonClickedListener: ((item: NewUserGiftData) -> Unit)? = null

    @Suppress("DEPRECATION")
    override fun convert(holder: BaseViewHolder, item: NewUserGiftData) {
        Glide.with(mContext).load(item.imgUrl).error(R.drawable.unknown_company)
            .into(holder.getView<ImageView>(R.id.new_user_gift_iv_img))
        holder.setText(R.id.new_user_gift_tv_title, item.name)
        holder.setText(R.id.new_user_gift_tv_desc, item.desc)
        val tipView = holder.getView<ImageView>(R.id.new_user_gift_tv_tip)
        // Visibility is set in both branches because recycled rows keep the previous item's state.
        if (TextUtils.equals(item.code, "goodCode")) {
            tipView.visibility = View.VISIBLE
            tipView.setOnClickListener { showPopup(it) }
        } else {
            tipView.visibility = View.GONE
        }
        val button = holder.getView<QMUIRoundButton>(R.id.new_user_gift_bt_gain)
        // messageCode always reads 去使用; other codes read 去领取 when status is 0 and 查物流 for any
        // other status.
        if (item.code == "messageCode") {
            button.text = "去使用"
        } else {
            if (item.status == 0) {
                button.text = "去领取"
            } else {
                button.text = "查物流"
            }
        }
        button.setOnClickListener {
            // Codes outside these three log no event but still reach the listener.
            when (item.code) {
                "messageCode" -> JAnalyticsUtil.countEvent("Newuser-guide_gift-popup_SMS-use-button")
                "goodCode" -> JAnalyticsUtil.countEvent("Newuser-guide_gift-popup_zhuotie-receive-button")
                "paperCode" -> JAnalyticsUtil.countEvent("Newuser-guide_gift-popup_card-receive-button")
            }
            mOnButtonClickedListener?.invoke(item)
        }
    }

    private fun showPopup(view: View) {
        val windo = PopupWindow(mContext)
        windo.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Focusable and outside-touchable with a background drawable set lets a tap outside the
        // popup dismiss it.
        windo.isFocusable = true;
        windo.isTouchable = true;
        windo.isOutsideTouchable = true;
        windo.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
        val contentView = View.inflate(mContext, R.layout.popup_text_tip, null)
        val tvTitle: TextView = contentView.findViewById(R.id.popup_tip_tv_title)
        val tvContent: TextView = contentView.findViewById(R.id.popup_tip_tv_content)
        val tvTip: TextView = contentView.findViewById(R.id.popup_tip_tv_tip)

        tvTitle.text = "完成收件指："
        tvTitle.visibility = View.VISIBLE
        // Each text view gets a 6dp left inset; the tip line also gets 1dp at the bottom.
        tvTitle.setPadding(dip2px(6f), 0, 0, 0)
        tvContent.text = """1. 订单状态：已取件；
2. 系统获取单号；
3. 产生物流信息。"""
        tvContent.visibility = View.VISIBLE
        tvContent.setPadding(dip2px(6f), 0, 0, 0)
        tvTip.text = """注：数据次日更新，当日
完成，次日可领取。"""
        tvTip.visibility = View.VISIBLE
        tvTip.setPadding(dip2px(6f), 0, 0, dip2px(1f))
        windo.contentView = contentView
        // Shown below the anchor, shifted to the left
        windo.showAsDropDown(view, dip2px(-101f), dip2px(2f))
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOnButtonClickedListener(listener: (item: NewUserGiftData) -> Unit) {
        this.mOnButtonClickedListener = listener
    }
}
