/*
 * Binds IPrinter items into printer cards, diffing rows by device code and filling each card's
 * margins, logo, name, code and status badge. convert runs on every bind: it works out the item's
 * index without headers, sets the card margins from that index, then picks the badge text, badge
 * color and type icon from deviceType and deviceStatus. One click callback, stored by
 * setOnSetPrinterClicked, is fired from each card's setting text with that item and its index.
 */
package com.eltara.courier.print.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.R
import com.eltara.courier.print.data.IPrinter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * Description：打印机
 */
class PrinterAdapter : DiffAdapter<IPrinter>(R.layout.item_printer_has_added) {

    private var onSetPrinterClicked: ((printer: IPrinter, position: Int) -> Unit)? = null

    override fun areItemsTheSame(oldItem: IPrinter, newItem: IPrinter): Boolean {
        // Identity is the device code alone, so two entries with equal codes count as the same row
        // even when other fields differ.
        return oldItem.deviceCode == newItem.deviceCode
    }

    override fun areContentsTheSame(oldItem: IPrinter, newItem: IPrinter): Boolean {
        // Relies on IPrinter's equals, so a changed field rebinds the row only if equals compares
        // that field.
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, item: IPrinter) {
        // Index within the data list without headers: with one header, adapter position 1 gives 0.
        val position = holder.adapterPosition - headerLayoutCount
        //"设置"文字距离底边距离
        holder.getView<CardView>(R.id.printer_cv_content).run {
            // Copies the current params and sets margins on every bind, so a recycled card never
            // keeps the first item's left margin.
            val mlp = ViewGroup.MarginLayoutParams(layoutParams)
            // Only the first item gets a 10dp left margin; every other card starts at 0, and all
            // cards share 1dp top and 10dp right and bottom.
            if (position == 0) {
                mlp.setMargins(
                    dip2px(10f),
                    dip2px(1f),
                    dip2px(10f),
                    dip2px(10f)
                )
            } else {
                mlp.setMargins(
                    0,
                    dip2px(1f),
                    dip2px(10f),
                    dip2px(10f)
                )
            }
            layoutParams = mlp
        }
        //品牌logo
        holder.getView<ImageView>(R.id.printer_iv_logo).loadCircle(
            item.logo,
            R.drawable.icon_printer,
            R.drawable.icon_printer
        )
        //品牌名称
        holder.setText(R.id.printer_tv_name, item.displayName)
        //品牌型号
        holder.setText(R.id.printer_tv_address, item.deviceCode)
        //蓝牙or云 图标
        val ivPrinterType = holder.getView<ImageView>(R.id.printer_iv_type)
        //设置状态
        val btPrinterStatus = holder.getView<QMUIRoundButton>(R.id.printer_bt_status)
        // Shown again on each bind because a recycled holder may have been hidden by the else
        // branch below.
        ivPrinterType.visible()
        btPrinterStatus.visible()
        // Branch order matters: any device with deviceType 0 shows 可用 and the Bluetooth icon
        // whatever its deviceStatus, and only other types reach the status checks.
        when {
            //蓝牙
            item.deviceType == 0 -> {
                btPrinterStatus.text = "可用"
                // The cast throws if the button's background is not a QMUIRoundButtonDrawable.
                btPrinterStatus.background.run {
                    (this as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(Color.parseColor("#00D521")))
                }
                ivPrinterType.setImageResource(R.drawable.icon_bluetooth_sign)
            }
            //离线
            item.deviceStatus == 0 -> {
                btPrinterStatus.text = "离线"
                btPrinterStatus.background.run {
                    (this as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(Color.parseColor("#979797")))
                }
                ivPrinterType.setImageResource(R.drawable.icon_cloud_sign_grey)
            }
            //异常
            item.deviceStatus == 2 -> {
                btPrinterStatus.text = "异常"
                btPrinterStatus.background.run {
                    (this as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(Color.parseColor("#FF4A4A")))
                }
                ivPrinterType.setImageResource(R.drawable.icon_cloud_sign_red)
            }
            //在线
            item.deviceStatus == 1 -> {
                btPrinterStatus.text = "在线"
                btPrinterStatus.background.run {
                    (this as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(Color.parseColor("#00D521")))
                }
                ivPrinterType.setImageResource(R.drawable.icon_cloud_sign_green)
            }
            else -> {
                // Any other status, for example 3, hides both the type icon and the badge.
                ivPrinterType.gone()
                btPrinterStatus.gone()
            }
        }
        holder.getView<TextView>(R.id.printer_tv_setting).setOnClickListener {
            // Passes the header-adjusted index computed during this bind, and does nothing while
            // no listener is set.
            onSetPrinterClicked?.invoke(item, position)
        }
    }

    fun setOnSetPrinterClicked(listener: (printer: IPrinter, position: Int) -> Unit) {
        // Replaces any earlier listener, so only one is kept.
        onSetPrinterClicked = listener
    }
}
