/*
 * Binds a list of company codes to rows that show each company's name and circular logo, both
 * looked up from the local database, and keeps one shared selection list that row clicks toggle.
 * setCurrentSelected replaces that list and redraws every row, and callers read currentSelected to
 * get the chosen codes.
 */
package com.eltara.courier.reconciliation.weight

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.db.sqlite.DBHelper

class ExpressBrandChooseAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_express_brand_option) {
    /**
     * Click handlers add a code only when it is absent, so taps alone never put a duplicate in
     * this list.
     */
    val currentSelected by lazy { arrayListOf<String>() }

    fun setCurrentSelected(selected: ArrayList<String>?) {
        currentSelected.clear()
        // A null argument simply clears the selection.
        currentSelected.addAll(selected ?: emptyList())
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val rlContent = holder.getView<RelativeLayout>(R.id.express_brand_rl_content)
        val params = ViewGroup.MarginLayoutParams(rlContent.layoutParams)
        // Extra bottom space below the last item
        if (holder.adapterPosition - headerLayoutCount == data.size - 1) {
            params.setMargins(0, 0, 0, dip2px(78f))
        } else {
            // Rows are recycled, so the margin must be reset, or a view that once held the last
            // item would keep the extra space.
            params.setMargins(0, 0, 0, 0)
        }
        rlContent.layoutParams = params
        val companyInfo = DBHelper.getCompanyByNumber(BaseApplication.get(), item)
        holder.setText(R.id.express_brand_tv_name, companyInfo?.name)
        val logoUrl = DBHelper.getLogoUrlByComcode(BaseApplication.get(), item)
        Glide.with(mContext)
                .load(logoUrl)
                .error(R.drawable.unknown_company)
                .transform(GlideCircleTransform())
                .into(holder.getView<ImageView>(R.id.express_brand_iv_logo))
        val rbCheck = holder.getView<RadioButton>(R.id.express_brand_rb_check)
        rbCheck.isChecked = currentSelected.indexOf(item) != -1
        // The click changes the list and this row's button in place without notifying the adapter,
        // and several codes can be selected at once.
        rlContent.setOnClickListener {
            if (currentSelected.indexOf(item) != -1) {
                currentSelected.remove(item)
                rbCheck.isChecked = false
            } else {
                currentSelected.add(item)
                rbCheck.isChecked = true
            }
        }
    }
}
