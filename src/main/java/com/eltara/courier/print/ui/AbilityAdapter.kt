/*
 * Binds each AbilityData item into the item_ability row, filling name, tip and icon, and forwards
 * taps on the row's content area to one callback that the owning screen registers through
 * setOnAbilityClicked.
 */
package com.eltara.courier.print.ui

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.print.R
import com.eltara.courier.print.data.AbilityData

internal class AbilityAdapter : BaseQuickAdapter<AbilityData,BaseViewHolder>(R.layout.item_ability){
    /**
     * Null until a listener is set, and taps before then do nothing; it is read at tap time, so it
     * can be set after binding.
     */
    private var onAbilityClicked:((data:AbilityData)->Unit)?=null

    override fun convert(holder: BaseViewHolder, item: AbilityData) {
        holder.setText(R.id.item_ability_tv_name,item.abilityName)
            .setText(R.id.item_ability_tv_tip,item.abilityTip)
        holder.getView<ImageView>(R.id.item_ability_iv_icon).setImageResource(item.icon)
        val llContent = holder.getView<LinearLayout>(R.id.item_ability_ll_content)
        llContent.setOnClickListener {
            onAbilityClicked?.invoke(item)
        }
    }

    fun setOnAbilityClicked(listener:(data:AbilityData)->Unit){
        onAbilityClicked = listener
    }
}
