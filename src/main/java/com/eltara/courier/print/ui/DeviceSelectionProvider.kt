/*
 * Binds printer rows in the device selection list: name, device code, and a radio button checked
 * when the code equals currentSelected. After these common fields, the item's concrete type picks
 * a branch. Cloud printers get a cloud icon, a three-way status badge and a Wi-Fi indicator.
 * Bluetooth printers get a Bluetooth icon, a two-way badge and no Wi-Fi indicator. Taps on a row
 * go to onPrinterSelected with the item and its position; this class never changes currentSelected
 * itself, so the radio only moves after the caller updates it and the rows are rebound.
 */
package com.eltara.courier.print.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.base.ext.visible
import com.eltara.courier.print.R
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.IPrinter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 打印选项卡内容适配器
 */
class DeviceSelectionProvider : BaseItemProvider<IDeviceListItem, BaseViewHolder>() {
    /**
     * Device code of the selected printer, compared to each IPrinter's deviceCode while binding,
     * so a new value only shows once rows are bound again.
     */
    var currentSelected = ""
    /**
     * Called on a row tap with the bound item and the position it was bound at; while null, taps
     * do nothing.
     */
    var onPrinterSelected: ((IDeviceListItem, Int) -> Unit)? = null

    override fun layout(): Int {
        return R.layout.item_device_selection
    }

    override fun viewType(): Int {
        return 2
    }

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        // Only IPrinter items set name, code and radio state; any other item leaves these recycled
        // views as they were last bound.
        if (data is IPrinter) {
            holder.run {
                setText(R.id.printer_tv_name, data.displayName)
                setText(R.id.printer_tv_address, data.deviceCode)
                getView<RadioButton>(R.id.printer_rb_select).isChecked =
                    currentSelected == data.deviceCode
            }
        }
        // Items that are neither CloudPrinter nor BlueToothPrinter skip the icon, badge and Wi-Fi
        // handling.
        data.let {
            when (it) {
                is CloudPrinter -> {
                    dealCloudPrinter(holder, it)
                }
                is BlueToothPrinter -> {
                    dealBluetoothPrinter(holder, it)
                }
            }
        }
        holder.run {
            // The listener is replaced on every bind, so it captures this item and position rather
            // than those of the row the view was recycled from.
            getView<LinearLayout>(R.id.printer_ll_content).setOnClickListener {
                onPrinterSelected?.invoke(data, position)
            }
        }
    }

    private fun dealBluetoothPrinter(holder: BaseViewHolder, data: BlueToothPrinter) {
        holder.run {
            getView<ImageView>(R.id.printer_iv_sign).setImageResource(R.drawable.icon_circle_bluetooth_sign)
            // Hidden explicitly because this view may be recycled from a cloud printer row, where
            // the Wi-Fi icon is shown.
            setGone(R.id.printer_iv_wifi_status, false)
            // The casts below assume the button's background is a QMUIRoundButtonDrawable; any
            // other background throws ClassCastException.
            getView<QMUIRoundButton>(R.id.printer_bt_status).apply {
                // Only status 1 counts as "可用" for Bluetooth; any other value, including 3, shows
                // "离线".
                if (data.deviceStatus == 1) {
                    text = "可用"
                    (background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(
                            Color.parseColor("#00D521")
                        )
                    )
                } else {
                    text = "离线"
                    (background as QMUIRoundButtonDrawable).setBgData(
                        ColorStateList.valueOf(
                            Color.parseColor("#979797")
                        )
                    )
                }
            }
        }
    }

    private fun dealCloudPrinter(holder: BaseViewHolder, data: CloudPrinter) {
        holder.run {
            getView<ImageView>(R.id.printer_iv_sign).setImageResource(R.drawable.icon_circle_cloud_sign)
            getView<QMUIRoundButton>(R.id.printer_bt_status).apply {
                // Status 1 and 3 both show "可用", 0 shows "离线", and any other value, for example 2
                // or -1, falls through to "异常".
                when (data.deviceStatus) {
                    0 -> {
                        text = "离线"
                        (background as QMUIRoundButtonDrawable).setBgData(
                            ColorStateList.valueOf(
                                Color.parseColor("#979797")
                            )
                        )
                    }
                    1 -> {
                        text = "可用"
                        (background as QMUIRoundButtonDrawable).setBgData(
                            ColorStateList.valueOf(
                                Color.parseColor("#00D521")
                            )
                        )
                    }
                    3 -> {
                        text = "可用"
                        (background as QMUIRoundButtonDrawable).setBgData(
                            ColorStateList.valueOf(
                                Color.parseColor("#00D521")
                            )
                        )
                    }
                    else -> {
                        text = "异常"
                        (background as QMUIRoundButtonDrawable).setBgData(
                            ColorStateList.valueOf(
                                Color.parseColor("#FF4A4A")
                            )
                        )
                    }
                }
            }
            // Set on every cloud bind because the view may come from a Bluetooth row where it was
            // hidden; the image follows isWifiConnected.
            getView<ImageView>(R.id.printer_iv_wifi_status).apply {
                visible(this)
                setImageResource(if (data.isWifiConnected) R.drawable.print_ic_wifi_on else R.drawable.print_ic_wifi_off)
            }
        }
    }
}
