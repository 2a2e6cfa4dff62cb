/*
 * Binds each cloud printer type to a row showing its name and icon, and reports taps on the row's
 * content area to one listener registered through setOnItemClicked.
 */
package com.eltara.courier.mine.view.printer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.print.data.CloudPrinterType
import com.eltara.widget.CustomRoundImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class CloudPrinterTypeAdapter : BaseQuickAdapter<CloudPrinterType, BaseViewHolder>(R.layout.item_cloud_printer_type) {

    private var onItemClicked: ((item:CloudPrinterType, position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, data: CloudPrinterType) {
        holder.setText(R.id.item_type_tv_name, data.typeName)
        holder.getView<CustomRoundImageView>(R.id.item_type_iv_icon).setImageResource(data.iconRes)
        holder.getView<QMUIRoundLinearLayout>(R.id.item_type_ll_content).setOnClickListener {
            // Subtracting the header count turns the adapter position into a data index, so with
            // one header a row at adapter position 3 reports 2. With no listener set, the tap is
            // ignored.
            onItemClicked?.invoke(data, holder.adapterPosition - headerLayoutCount)
        }
    }

    fun setOnItemClicked(listener:  ((item:CloudPrinterType, position: Int) -> Unit)) {
        onItemClicked = listener
    }

}
