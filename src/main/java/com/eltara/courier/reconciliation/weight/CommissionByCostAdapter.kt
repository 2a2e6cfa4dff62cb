/*
 * Binds price entries from the cost commission list into rows that show a tag, a minimum-price
 * description and a round courier logo, plus an edit icon. Tapping the edit icon passes the
 * entry's id to a listener that the host registers.
 */
package com.eltara.courier.reconciliation.weight

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.reconciliation.model.vo.CostSettlementPriceInfo

class CommissionByCostAdapter : BaseQuickAdapter<CostSettlementPriceInfo, BaseViewHolder>(R.layout.item_commission_by_cost) {

    override fun convert(holder: BaseViewHolder, item: CostSettlementPriceInfo) {
        //最后一个item底部留出间距
        val relativeLayout: RelativeLayout = holder.getView(R.id.commission_by_cost_rl_content)
        // The margins are built on a copy of the current params, then assigned back.
        val relativeLayoutLayoutParams = ViewGroup.MarginLayoutParams(relativeLayout.layoutParams)
        // Subtracting the header count turns the holder position into a data index, so only the
        // last data row gets a 78dp bottom gap. Every other row is reset to 0, because recycled
        // holders may still carry that gap.
        if (holder.adapterPosition - headerLayoutCount == mData.size - 1) {
            relativeLayoutLayoutParams.setMargins(0, 0, 0, dip2px(78f))
        } else {
            relativeLayoutLayoutParams.setMargins(0, 0, 0, 0)
        }
        relativeLayout.layoutParams = relativeLayoutLayoutParams

        holder.setText(R.id.commission_by_cost_tv_name, item.priceTag)
        holder.setText(R.id.commission_by_cost_tv_desc, item.minPriceDesc)
        // The logo URL is looked up by the item's kuaidiCom code. If loading fails, the
        // unknown-company drawable is shown, and either image is cropped to a circle.
        Glide.with(mContext)
                .load(DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom))
                .error(R.drawable.unknown_company)
                .transform(GlideCircleTransform())
                .into(holder.getView<ImageView>(R.id.commission_by_cost_iv_express))

        // The click listener is set again on every bind, so it always reports the id of the item
        // currently shown in that row.
        holder.getView<ImageView>(R.id.commission_by_cost_iv_edit)
                .setOnClickListener {
                    mOnEditClickedListener?.invoke(item.id)
                }
    }

    private var mOnEditClickedListener: ((Long) -> Unit)? = null
    fun setOnEditClickedListener(listener: (Long) -> Unit) {
        mOnEditClickedListener = listener
    }
}
