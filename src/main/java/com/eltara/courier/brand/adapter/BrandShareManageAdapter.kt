/*
 * Binds brand-share entries into list rows, each showing a contact's name, mobile, relation badge,
 * shared price-table status and up to four shared electronic-bill carrier logos. convert sets the
 * row margins and hands text and badge setup to adapterItemData, which then fills the logo strip
 * through adapterShareBillData. Two click areas are wired to callbacks that the host registers
 * through the two setters.
 */
package com.eltara.courier.brand.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.db.sqlite.DBHelper

class BrandShareManageAdapter : DiffAdapter<BrandShareManageData>(R.layout.item_brand_share_manager) {

    /**
     * Rows are matched by userId, so an entry whose other fields change counts as the same row and
     * is rebound rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: BrandShareManageData, newItem: BrandShareManageData): Boolean {
        return oldItem.userId == newItem.userId
    }

    /**
     * Uses equals on the whole data object to decide whether a matched row must be rebound.
     */
    override fun areContentsTheSame(oldItem: BrandShareManageData, newItem: BrandShareManageData): Boolean {
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, item: BrandShareManageData) {
        val brandShareCvContent = holder.getView<View>(R.id.brand_share_cv_content)
        val brandShareBillLlContent = holder.getView<View>(R.id.brand_share_bill_ll_content)
        val brandSharePriceLlContent = holder.getView<View>(R.id.brand_share_price_ll_content)
        // The last item also gets a bottom margin
        if (data.size - 1 == holder.adapterPosition - headerLayoutCount) {
            val marginParam = brandShareCvContent.layoutParams as? ViewGroup.MarginLayoutParams
            marginParam?.setMargins(dip2px(10f), dip2px(10f), dip2px(10f), dip2px(10f))
        } else {
            // The else branch sets the bottom margin back to 0 because row views are recycled and
            // may still carry the 10dp bottom margin from an earlier last-item bind.
            val marginParam = brandShareCvContent.layoutParams as? ViewGroup.MarginLayoutParams
            marginParam?.setMargins(dip2px(10f), dip2px(10f), dip2px(10f), 0)
        }
        adapterItemData(holder, item)
        brandShareBillLlContent.setOnClickListener {
            // A null elecList makes size null, which is not equal to 0, so only an empty list
            // shows the toast and a null list falls through to the callback.
            if (item.elecList?.size == 0) {
                toast("好友尚未添加您的共享电子面单")
            } else {
                // Does nothing until setOnEleBillShareClicked has been called.
                onEleBillShareClicked?.invoke(item)
            }
        }
        brandSharePriceLlContent.setOnClickListener {
            // WORKER is checked first, so a worker row never reaches the price callback, even with
            // a non-empty priceList.
            if (TextUtils.equals("WORKER", item.sharePeople)) {
                toast("员工的价格表与店铺一致，无需共享")
            } else if (item.priceList?.size == 0) {
                toast("好友尚未添加您的共享价格表")
            } else {
                onPriceShareClicked?.invoke(item)
            }
        }
    }

    private fun adapterItemData(holder: BaseViewHolder, item: BrandShareManageData) {
        // Resets the avatar to the default photo on every bind; no per-user image is loaded.
        holder.setImageResource(R.id.share_target_headImg, R.drawable.ico_photo)
        holder.setText(R.id.share_target_name, item.userName)
        holder.setText(R.id.share_target_mobile, item.userMobile)
        // sharePeople chooses the badge: FRIEND and WORKER each get their own badge icon, and any
        // other value hides the badge but still uses the price-status logic.
        when {
            TextUtils.equals("FRIEND", item.sharePeople) -> {
                holder.setImageResource(R.id.share_target_relation, R.drawable.target_friend)
                // In this holder setGone takes a visibility flag, so true shows the view and false
                // hides it.
                holder.setGone(R.id.share_target_relation, true)
                // Only an empty priceList shows the grey not-shared label; a null or non-empty
                // list shows the blue view link.
                if (item.priceList?.size == 0) {
                    holder.setText(R.id.brand_share_price, "未共享")
                    holder.setTextColor(R.id.brand_share_price, ContextCompat.getColor(mContext, R.color.grey_888888))
                } else {
                    holder.setText(R.id.brand_share_price, "点击查看 >")
                    holder.setTextColor(R.id.brand_share_price, ContextCompat.getColor(mContext, R.color.blue_317ee7))
                }
            }
            TextUtils.equals("WORKER", item.sharePeople) -> {
                holder.setImageResource(R.id.share_target_relation, R.drawable.target_mem)
                holder.setGone(R.id.share_target_relation, true)
                // Workers always show the fixed synced-with-store label in grey, whatever
                // priceList holds.
                holder.setText(R.id.brand_share_price, "已同步店铺")
                holder.setTextColor(R.id.brand_share_price, ContextCompat.getColor(mContext, R.color.grey_888888))
            }
            else -> {
                holder.setGone(R.id.share_target_relation, false)
                if (item.priceList?.size == 0) {
                    holder.setText(R.id.brand_share_price, "未共享")
                    holder.setTextColor(R.id.brand_share_price, ContextCompat.getColor(mContext, R.color.grey_888888))
                } else {
                    holder.setText(R.id.brand_share_price, "点击查看 >")
                    holder.setTextColor(R.id.brand_share_price, ContextCompat.getColor(mContext, R.color.blue_317ee7))
                }
            }
        }
        adapterShareBillData(holder, item.elecList)
    }

    private fun adapterShareBillData(holder: BaseViewHolder, eleList: ArrayList<String>?) {
        val llShareBill = holder.getView<LinearLayout>(R.id.brand_ll_share_bill)
        // Clears logos from the previous bind first; without this a recycled row would append new
        // icons after the old ones.
        llShareBill.removeAllViews()

        // An empty list shows the no-share text and hides the logo strip; a null list goes to the
        // else branch and shows an empty strip.
        if (eleList?.size == 0) {
            holder.setGone(R.id.brand_tv_noShare_bill, true)
            holder.setGone(R.id.brand_ll_share_bill, false)
            llShareBill.removeAllViews()
        } else {
            holder.setGone(R.id.brand_tv_noShare_bill, false)
            holder.setGone(R.id.brand_ll_share_bill, true)
            if (eleList != null) {
                // Show at most four logos; beyond that the fourth becomes a "more" icon
                eleList.take(4).forEachIndexed { index, comcode ->
                    val ivBillLogo = ImageView(mContext)
                    // Each logo is 18dp square with a 6dp left gap.
                    val logoParam = LinearLayout.LayoutParams(dip2px(18f), dip2px(18f))
                    logoParam.setMargins(dip2px(6f), 0, 0, 0)
                    ivBillLogo.layoutParams = logoParam
                    // The more icon replaces index 3 only when there are over four entries: with
                    // six comcodes, indices 0 to 2 show logos and index 3 shows more; with exactly
                    // four, all four show logos.
                    if (index == 3 && eleList.size > 4) {
                        ivBillLogo.setImageResource(R.drawable.mkt_qrcode_icon_more)
                    } else {
                        // Looks up the carrier logo URL by comcode in the local database; Glide
                        // shows the unknown-company image if loading fails and crops the result to
                        // a circle.
                        val logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), comcode)
                        Glide.with(mContext).load(logoUrl).error(R.drawable.unknown_company).transform(GlideCircleTransform()).into(ivBillLogo)
                    }
                    llShareBill.addView(ivBillLogo)
                }
            }
        }
    }

    /**
     * Both callbacks stay null until the host calls the matching setter, and convert invokes them
     * with the tapped row's data.
     */
    private var onEleBillShareClicked: ((BrandShareManageData) -> Unit)? = null
    private var onPriceShareClicked: ((BrandShareManageData) -> Unit)? = null

    fun setOnEleBillShareClicked(listener: (BrandShareManageData) -> Unit) {
        this.onEleBillShareClicked = listener
    }

    fun setOnPriceShareClicked(listener: (BrandShareManageData) -> Unit) {
        this.onPriceShareClicked = listener
    }

}
