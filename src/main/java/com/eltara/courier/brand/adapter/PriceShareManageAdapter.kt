/*
 * Binds price-share entries to list cards. convert sets each card's margins, fills the courier
 * name, service type and price text, loads a logo looked up by the entry's courier code, and
 * routes delete and price clicks to callbacks set by the caller. The diff callbacks treat entries
 * with equal id as the same row and compare whole entries to find content changes. Clicks do
 * nothing until the two setters have been called.
 */
package com.eltara.courier.brand.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.brand.bean.PriceShareManageData
import com.eltara.courier.db.sqlite.DBHelper

class PriceShareManageAdapter : DiffAdapter<PriceShareManageData>(R.layout.item_price_share_manager) {
    private var onDeleteClickedListener: ((data: PriceShareManageData, position: Int) -> Unit)? = null
    private var onPriceClickedListener: ((data: PriceShareManageData, position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PriceShareManageData) {
        val tvDelete = holder.getView<TextView>(R.id.share_express_brand_delete)
        val rlPriceLayout = holder.getView<RelativeLayout>(R.id.share_express_brand_rl_price)
        val ll = holder.getView<View>(R.id.share_price_cv_content).layoutParams
        if (ll is ViewGroup.MarginLayoutParams) {
            // Only the last data row gets a bottom margin, and the others use 0, so stacked cards
            // are spaced by top margins alone; for example, with one header and 3 items, adapter
            // position 3 gives 3 minus 1 equals 2, which is data.size minus 1, so that row is
            // last.
            if (data.size - 1 == holder.adapterPosition - headerLayoutCount) {
                ll.setMargins(10f.dip2px(), 10f.dip2px(), 10f.dip2px(), 10f.dip2px())
            } else {
                ll.setMargins(10f.dip2px(), 10f.dip2px(), 10f.dip2px(), 0)
            }
        }

        adapterItemData(holder, item)

        // The position is read when the click happens, not at bind time, so it follows later
        // moves; subtracting the header count turns it into an index into data.
        tvDelete.setOnClickListener {
            onDeleteClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }

        rlPriceLayout.setOnClickListener {
            onPriceClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
    }

    /**
     * 设置数据
     */
    private fun adapterItemData(helper: BaseViewHolder, item: PriceShareManageData) {
        // 设置快递公司名称
        val comname = DBHelper.getCompanyByNumber(BaseApplication.get(), item.kuaidiCom)
        // When the lookup finds no company, comname is null and a null name is passed to setText.
        helper.setText(R.id.share_express_brand_name, comname?.name)

        // 设置快递公司服务类型
        helper.setText(R.id.share_express_brand_type, item.serviceType)

        helper.setText(
                R.id.share_express_brand_tv_price,
                "首重${item.firstPrice}元起，续重${item.overPrice}元起"
        )

        //获取快递公司logo链接
        val logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom)
        Glide.with(mContext).load(logoUrl)
                .placeholder(R.drawable.kuaidi100logo)
                .error(R.drawable.kuaidi100logo)
                .transform(GlideCircleTransform())
                .into(helper.getView<ImageView>(R.id.share_express_brand_logo))
    }

    override fun areItemsTheSame(oldItem: PriceShareManageData, newItem: PriceShareManageData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PriceShareManageData, newItem: PriceShareManageData): Boolean {
        // Content equality uses the entries' equals, so any difference it reports redraws that
        // row.
        return oldItem == newItem
    }

    fun setOnDeleteClickedListener(listener: (data: PriceShareManageData, position: Int) -> Unit) {
        onDeleteClickedListener = listener
    }

    fun setOnPriceClickedListener(listener: (data: PriceShareManageData, position: Int) -> Unit) {
        onPriceClickedListener = listener
    }
}
