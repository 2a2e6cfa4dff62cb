/*
 * Shows a mixed device list in which each item is sent to one of three row providers (printer
 * selection, scanned device, scan bar) based on its runtime type. The inner delegate registers
 * each provider's view type and layout, and convert passes the bound holder, the item and its data
 * index to the provider that owns that view type. The diff callbacks match scanned devices by
 * address and printers by deviceCode. The public setters store the current selection and the click
 * callbacks in the providers, which hold that state instead of the adapter.
 */
package com.eltara.courier.print.ui

import android.view.View
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.ui.bluetooth.ScannedDevice

class ScannedDevicesAdapter : DiffAdapter<IDeviceListItem>(-1) {

    /**
     * The same provider instances supply the view types for both the delegate and convert, so both
     * always agree on which provider handles a row.
     */
    private val itemDeviceSelection by lazy { DeviceSelectionProvider() }
    private val itemDeviceScanBar by lazy { DeviceScanBarProvider() }
    private val itemDeviceScanned by lazy { DeviceScannedProvider() }

    init {
        setMultiTypeDelegate(MyMultiTypeDelegate())
    }

    override fun convert(helper: BaseViewHolder, item: IDeviceListItem) {
        when (helper.itemViewType) {
            itemDeviceSelection.viewType() ->
                itemDeviceSelection.convert(helper, item, helper.adapterPosition - headerLayoutCount)
            itemDeviceScanned.viewType() ->
                itemDeviceScanned.convert(helper, item, helper.adapterPosition - headerLayoutCount)
            itemDeviceScanBar.viewType() ->
                itemDeviceScanBar.convert(helper, item, helper.adapterPosition - headerLayoutCount)
        }
    }

    private inner class MyMultiTypeDelegate : MultiTypeDelegate<IDeviceListItem>() {

        /**
         * Any item that is not a scan bar, Bluetooth printer or cloud printer falls back to the
         * scanned-device row.
         */
        override fun getItemType(data: IDeviceListItem): Int {
            return when (data) {
                is DevicesScanBarItem -> itemDeviceScanBar.viewType()
                is BlueToothPrinter -> itemDeviceSelection.viewType()
                is CloudPrinter -> itemDeviceSelection.viewType()
                is ScannedDevice -> itemDeviceScanned.viewType()
                else -> itemDeviceScanned.viewType()
            }
        }

        init {
            // Every view type that getItemType can return has to be registered with its layout
            // here before holders for it are created.
            registerItemType(itemDeviceSelection.viewType(), itemDeviceSelection.layout())
            registerItemType(itemDeviceScanned.viewType(), itemDeviceScanned.layout())
            registerItemType(itemDeviceScanBar.viewType(), itemDeviceScanBar.layout())
        }
    }

    override fun areItemsTheSame(oldItem: IDeviceListItem, newItem: IDeviceListItem): Boolean {
        // Items that differ in isHeader are never treated as the same item.
        val isHeaderSame = oldItem.isHeader == newItem.isHeader
        if (!isHeaderSame) {
            return false
        }
        when {
            // Scanned devices match by address and printers by deviceCode; any other pairing,
            // including a mixed pair, returns false.
            oldItem is ScannedDevice && newItem is ScannedDevice -> {
                return oldItem.address == newItem.address
            }
            oldItem is IPrinter && newItem is IPrinter -> {
                return oldItem.deviceCode == newItem.deviceCode
            }
            else -> {
                return false
            }
        }
    }

    override fun areContentsTheSame(oldItem: IDeviceListItem, newItem: IDeviceListItem): Boolean {
        // Content equality depends entirely on the equals implementation of the item types.
        return oldItem == newItem
    }

    fun setCurrentSelectedPrinter(code: String) {
        // Selection lives in the provider, not in the items, so the diff cannot see it and a full
        // refresh rebinds every row.
        itemDeviceSelection.currentSelected = code
        notifyDataSetChanged()
    }

    fun setOnConnectClickedListener(listener: ((ScannedDevice, Int) -> Unit)? = null) {
        itemDeviceScanned.onConnectClicked = listener
    }

    fun setOnPrinterSelectedListener(listener: ((IDeviceListItem, Int) -> Unit)? = null) {
        itemDeviceSelection.onPrinterSelected = listener
    }

    fun setOnScanClickedListener(listener: View.OnClickListener? = null) {
        itemDeviceScanBar.onScanClicked = listener
    }

    fun setOnOnlyCheckChangeListener(listener: ((CompoundButton, Boolean, Int)->Unit)? = null) {
        itemDeviceScanBar.onOnlyCheckChange = listener
    }
}
