/*
 * Binds each ability's name, tip and icon resource into an item_printer_ability row, and forwards
 * taps on the row's content layout to the one callback set through setOnAbilityClicked.
 */
package com.eltara.courier.mine.view.printer.bt_printer

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R

/**
 * 描述：打印机具备的功能列表适配器
 */
class BTPrinterAbilityAdapter : BaseQuickAdapter<BTPrinterAbilityData, BaseViewHolder>(R.layout.item_printer_ability) {

    override fun convert(holder: BaseViewHolder, item: BTPrinterAbilityData) {
        holder.setText(R.id.item_ability_tv_name, item.abilityName)
        holder.setText(R.id.item_ability_tv_tip, item.abilityTip)
        holder.getView<ImageView>(R.id.item_ability_iv_icon).setImageResource(item.icon)
        holder.getView<LinearLayout>(R.id.item_ability_ll_content).setOnClickListener {
            // The listener is read when the tap happens, so one set after binding still applies;
            // with none set, the tap does nothing.
            onAbilityClicked?.invoke(item)
        }
    }

    private var onAbilityClicked: ((BTPrinterAbilityData) -> Unit)? = null

    fun setOnAbilityClicked(listener: ((BTPrinterAbilityData) -> Unit)) {
        onAbilityClicked = listener
    }
}
