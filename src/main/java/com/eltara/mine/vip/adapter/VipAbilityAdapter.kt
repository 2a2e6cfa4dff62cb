/*
 * Binds each VIP ability entry to a list row, filling its name, detail text, icon and optional tip
 * label.
 */
package com.eltara.mine.vip.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.load
import com.eltara.mine.vip.model.VipAbilityData

/**
 * 功能描述：VIP功能Adapter
 */
class VipAbilityAdapter : BaseQuickAdapter<VipAbilityData, BaseViewHolder>(R.layout.item_vip_ability) {
    override fun convert(helper: BaseViewHolder, item: VipAbilityData) {
        helper.setText(R.id.tvAbilityName, item.desc)
        helper.setText(R.id.tvAbilityDetail, item.detail)
        val imageView = helper.getView<ImageView>(R.id.ivAbilityIcon)
        // The icon loads only for a non-blank URL, so a blank one leaves whatever image the
        // recycled view last showed.
        if (item.iconUrl.isNullOrBlank().not()) {
            imageView.load(item.iconUrl)
        }
        // The tip is visible only for a non-empty tag, and a null tag is written as empty text.
        helper.setGone(R.id.tvAbilityTip, !TextUtils.isEmpty(item.tag))
        helper.setText(R.id.tvAbilityTip, item.tag.orEmpty())
    }
}
