/*
 * Binds each CommonlyDeviceData row into the item layout, showing a current-device badge for the
 * phone the app runs on and a delete button for every other device. Tapping delete hands the item
 * and its index in the data list to the listener registered through setOnDeleteDeviceClicked. Diff
 * callbacks match rows by deviceCode and treat data-class equality as unchanged content.
 */
package com.eltara.courier.ui

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class CommonlyDeviceAdapter : DiffAdapter<CommonlyDeviceData>(R.layout.item_commonly_device) {

    /**
     * Stays null until setOnDeleteDeviceClicked runs, so delete taps before then do nothing.
     */
    private var onDeleteDeviceClicked: ((CommonlyDeviceData, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CommonlyDeviceData) {
        holder.setText(R.id.device_tv_name, item.deviceName)
        holder.setText(R.id.device_tv_last_location, item.loginPlace)
        holder.setText(R.id.device_tv_last_time, item.loginTime)
        val btDelete = holder.getView<QMUIRoundButton>(R.id.device_bt_operation)
        val tvCurrent = holder.getView<QMUIRoundButton>(R.id.device_tv_current)
        // The early return leaves the button hidden, so the current device gets no label or click
        // listener.
        if (item.isCurrentDevice()) {
            btDelete.gone()
            tvCurrent.visible()
            return
        }
        // Each property is set again on every bind because a recycled holder may last have shown
        // the current-device badge.
        btDelete.text = "删除设备"
        btDelete.isEnabled = true
        btDelete.setChangeAlphaWhenPress(true)
        btDelete.visible()
        tvCurrent.gone()
        btDelete.setOnClickListener {
            // Position relative to the data list, excluding header views
            onDeleteDeviceClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
    }

    /**
     * Rows with equal deviceCode count as the same item, so two null codes also match.
     */
    override fun areItemsTheSame(oldItem: CommonlyDeviceData, newItem: CommonlyDeviceData): Boolean {
        return oldItem.deviceCode == newItem.deviceCode
    }

    override fun areContentsTheSame(oldItem: CommonlyDeviceData, newItem: CommonlyDeviceData): Boolean {
        return oldItem == newItem
    }

    fun setOnDeleteDeviceClicked(listener: (CommonlyDeviceData, Int) -> Unit) {
        onDeleteDeviceClicked = listener
    }
}
