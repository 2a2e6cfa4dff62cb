/*
 * Binds company brand rows. A sentinel row named by the literal "更多品牌" gets a fixed icon, grey
 * text and no selection mark. Every other row shows its logo, name and a selection mark, and takes
 * its text colour and background stroke from the item's isSelected flag. The sentinel literal
 * matches the entry MissionVm appends to the end of the list.
 */
package com.eltara.courier.user.mission.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.user.R
import com.eltara.module_login_api.model.CompanyBrandBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class CompanyBrandAdapter :
    BaseQuickAdapter<CompanyBrandBean, BaseViewHolder>(R.layout.item_company_brand) {

    override fun convert(helper: BaseViewHolder, item: CompanyBrandBean?) {
        if (item?.kuaidiName == "更多品牌") {
            helper.getView<ImageView>(R.id.iv_brand_logo)
                .loadCircle(R.mipmap.icon_brand_more)
            helper.setText(R.id.tv_brand_name, item.kuaidiName)
            helper.setTextColor(R.id.tv_brand_name, Color.parseColor("#4E5969"))
            // With false, setGone hides the selection mark, so the sentinel row never shows one.
            helper.setGone(R.id.iv_brand_select_status, false)
        } else {
            helper.getView<ImageView>(R.id.iv_brand_logo)
                .loadCircle(item?.logoUrl.orEmpty(), R.drawable.icon_kuaidi, R.drawable.icon_kuaidi)
            helper.setText(R.id.tv_brand_name, item?.kuaidiName)
            helper.setGone(R.id.iv_brand_select_status, true)

            // A null item counts as unselected.
            val isSelected = item?.isSelected == true
            helper.setImageResource(
                R.id.iv_brand_select_status,
                if (isSelected) R.mipmap.icon_register_selected else R.mipmap.icon_register_normal
            )
            helper.setTextColor(R.id.tv_brand_name, if(isSelected) Color.parseColor("#0082FA") else Color.parseColor("#4E5969"))
            helper.itemView.background.let {
                // The item layout's root background must be a QMUIRoundButtonDrawable for this
                // cast to succeed; the stroke is 1dp in both states and only its colour changes.
                val bg = it as QMUIRoundButtonDrawable
                bg.setStrokeData(
                    dip2px(1f),
                    if (isSelected) ColorStateList.valueOf(Color.parseColor("#0082FA")) else ColorStateList.valueOf(
                        Color.parseColor("#E5E6EB")
                    )
                )
            }
        }
    }

}
