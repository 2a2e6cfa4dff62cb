/*
 * Binds a saved Bluetooth printer row. It shows the display name, or the address when the name is
 * empty, and reports taps on the content area through onPrinterSelected with the row position. It
 * also sets the divider and the chosen and recent markers by comparing addresses with
 * BlueToothPrinter.loadLatest().
 */
package com.eltara.courier.print.ui.bluetooth.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.print.R
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.ui.IDeviceListItem

class DeviceSelectionProvider : BaseItemProvider<IDeviceListItem, BaseViewHolder>() {

    /**
     * Loaded on first use and then kept for this provider's life, unlike the fresh loadLatest call
     * in convert, so the chosen marker follows the printer that was latest at first bind.
     */
    private val currentPrinter : BlueToothPrinter? by lazy { BlueToothPrinter.loadLatest() }

    override fun layout(): Int {
        return R.layout.item_scanned_devices
    }

    override fun viewType(): Int {
        return 2
    }

    override fun convert(holder: BaseViewHolder, data: IDeviceListItem, position: Int) {
        val device = data as BlueToothPrinter
        holder.setText(
                R.id.device_tv_name,
                if (TextUtils.isEmpty(device.displayName)) device.address else device.displayName
        )
        holder.getView<TextView>(R.id.device_tv_name).paint.isFakeBoldText = true
        holder.getView<LinearLayout>(R.id.device_ll_content).setOnClickListener {
            onPrinterSelected?.invoke(device,position)
        }
        // The divider's visibility depends on whether this is the first data row; the adapter has
        // already subtracted header rows from position.
        holder.setGone(R.id.top_line, position != 0)
        holder.setGone(R.id.device_added_sign, false)
        holder.setGone(R.id.device_iv_choose_sign, currentPrinter?.address == device.address)
        holder.setGone(R.id.device_recently_sign, BlueToothPrinter.loadLatest()?.address == device.address)
    }

    var onPrinterSelected : ((BlueToothPrinter, Int) -> Unit)? =null

}
