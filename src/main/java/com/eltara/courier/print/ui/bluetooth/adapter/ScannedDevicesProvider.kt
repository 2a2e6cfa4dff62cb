/*
 * Binds scanned Bluetooth devices into rows of a multi-type list: it shows the device name, or the
 * address when the name is empty, and marks devices already used. A tap on the row content
 * forwards the device and its bind-time position to onConnectClicked.
 */
package com.eltara.courier.print.ui.bluetooth.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.print.R
import com.eltara.courier.print.ui.IDeviceListItem
import com.eltara.courier.print.ui.bluetooth.ScannedDevice

class ScannedDevicesProvider : BaseItemProvider<IDeviceListItem, BaseViewHolder>() {
    /**
     * When this is null, tapping a row does nothing.
     */
    var onConnectClicked: ((ScannedDevice, Int) -> Unit)? = null

    /**
     * Rows of view type 1 must hold ScannedDevice items, because convert casts without checking
     * and would throw ClassCastException otherwise.
     */
    override fun viewType() = 1

    override fun layout() = R.layout.item_scanned_devices

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        val device = data as ScannedDevice
        holder.setText(
            R.id.device_tv_name,
            if (TextUtils.isEmpty(device.name)) device.address else device.name
        )
        holder.getView<TextView>(R.id.device_tv_name).paint.isFakeBoldText = true
        holder.setGone(R.id.device_added_sign, device.everUsed)
        // The lambda captures the position from this bind, so it stays the same until the row is
        // bound again.
        holder.getView<LinearLayout>(R.id.device_ll_content).setOnClickListener {
            onConnectClicked?.invoke(device, position)
        }
        // Only row 0 passes false for the top divider.
        holder.setGone(R.id.top_line, position != 0)
    }
}
